// Stand-in for Minecraft 1.7.10's net.minecraft.util.MovingObjectPosition: only an entity hit.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class MovingObjectPosition
{
    public Entity entityHit;

    public MovingObjectPosition(Entity entity)
    {
        this.entityHit = entity;
    }
}
