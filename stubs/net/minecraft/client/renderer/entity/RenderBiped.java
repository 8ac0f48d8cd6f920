// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.entity.RenderBiped: a biped renderer with two armour models.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderBiped extends RenderLiving
{
    protected ModelBiped modelBipedMain;
    /** Outer armour model. */
    public ModelBiped field_82423_g;
    /** Inner armour model. */
    public ModelBiped field_82425_h;

    public RenderBiped(ModelBiped model, float shadowSize)
    {
        super(model, shadowSize);
        this.modelBipedMain = model;
        func_82421_b();
    }

    /** Creates the armour models. */
    protected void func_82421_b()
    {
        field_82423_g = new ModelBiped(1.0F);
        field_82425_h = new ModelBiped(0.5F);
    }

    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return new ResourceLocation("textures/entity/steve.png");
    }
}
