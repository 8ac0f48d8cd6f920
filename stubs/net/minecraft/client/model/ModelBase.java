// Stand-in for Minecraft 1.7.10's net.minecraft.client.model.ModelBase: the swing progress and a pose step.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

public class ModelBase
{
    /** Swing progress. */
    public float onGround;

    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ticks, float headYaw, float headPitch, float scale, Entity entity) {}
}
