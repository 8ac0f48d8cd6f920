// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.entity.RendererLivingEntity: poses the model, then the held items.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

public abstract class RendererLivingEntity extends Render
{
    protected ModelBase mainModel;

    public RendererLivingEntity(ModelBase model, float shadowSize)
    {
        this.mainModel = model;
        this.shadowSize = shadowSize;
    }

    /**
     * Sets the model's angles and renders held items but never draws the model, unlike Minecraft,
     * which draws mainModel under its transforms.
     */
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        EntityLivingBase living = (EntityLivingBase) entity;
        bindEntityTexture(entity);
        mainModel.setRotationAngles(living.limbSwing, living.limbSwingAmount, partialTicks, living.rotationYawHead - living.rotationYaw, living.rotationPitch, 0.0625F, entity);
        renderEquippedItems(living, partialTicks);
    }

    protected void renderEquippedItems(EntityLivingBase entity, float partialTicks) {}
}
