// Stand-in for Minecraft 1.7.10's net.minecraft.client.model.ModelBiped: two arms swinging with the limbs.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;

public class ModelBiped extends ModelBase
{
    public ModelRenderer bipedRightArm = new ModelRenderer(this);
    public ModelRenderer bipedLeftArm = new ModelRenderer(this);
    public boolean isRiding;

    public ModelBiped()
    {
        this(0.0F);
    }

    public ModelBiped(float scale) {}

    /** Arms swing opposite each other with the limb swing; riding raises both. */
    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ticks, float headYaw, float headPitch, float scale, Entity entity)
    {
        bipedRightArm.rotateAngleX = (float) Math.cos(limbSwing * 0.6662F + Math.PI) * limbSwingAmount;
        bipedLeftArm.rotateAngleX = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
        bipedRightArm.rotateAngleY = bipedLeftArm.rotateAngleY = 0.0F;
        bipedRightArm.rotateAngleZ = bipedLeftArm.rotateAngleZ = 0.0F;
        if (isRiding)
        {
            bipedRightArm.rotateAngleX -= (float) Math.PI / 5.0F;
            bipedLeftArm.rotateAngleX -= (float) Math.PI / 5.0F;
        }
    }
}
