/*
 * Client renderer for the rock-throwing half-troll. It uses the custom model for posing and picks
 * a random half-troll skin per entity. After the normal equipped items, it draws a rock entity
 * attached to the right arm while the troll is flagged as throwing. Rendering uses the LOTR biped
 * base, and register() hooks the renderer to the entity class.
 */
package bribemex.features.halftroll;

import cpw.mods.fml.client.registry.RenderingRegistry;

import lotr.client.model.LOTRModelHalfTroll;
import lotr.client.render.entity.LOTRRandomSkins;
import lotr.client.render.entity.LOTRRenderBiped;
import lotr.common.entity.npc.LOTREntityHalfTroll;
import lotr.common.entity.projectile.LOTREntityThrownRock;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class LOTRRenderHalfTrollThrower extends LOTRRenderBiped
{
    /**
     * One rock entity per renderer, reused every frame purely as something to draw; it is never
     * spawned.
     */
    private LOTREntityThrownRock cached_rock;
    private static LOTRRandomSkins skins;

    public LOTRRenderHalfTrollThrower()
    {
        super(new LOTRModelHalfTrollThrower(), 0.5F);
        // The skin list is static but reloaded each time a renderer is constructed.
        skins = LOTRRandomSkins.loadSkinsList("lotr:mob/halfTroll/halfTroll");
    }

    /**
     * Registered from here, so that only a client with LOTR loads this class and its LOTR parent.
     */
    public static void register()
    {
        RenderingRegistry.registerEntityRenderingHandler(LOTREntityHalfTrollThrower.class, new LOTRRenderHalfTrollThrower());
    }

    @Override
    protected void func_82421_b()
    {
        // Armour layer models at two inflation sizes, replacing the parent's defaults.
        this.field_82423_g = new LOTRModelHalfTroll(1F);
        this.field_82425_h = new LOTRModelHalfTroll(0.5F);
    }

    @Override
    public ResourceLocation getEntityTexture(Entity ent)
    {
        LOTREntityHalfTroll halfTroll = (LOTREntityHalfTroll)ent;
        return skins.getRandomSkin(halfTroll);
    }

    @Override
    public float getHeldItemYTranslation()
    {
        return 0.45F;
    }

    @Override
    protected void renderEquippedItems(EntityLivingBase living, float rotationTicks)
    {
        // Resets the GL colour so a tint left by earlier rendering does not colour the items.
        GL11.glColor3f(1, 1, 1);
        super.renderEquippedItems(living, rotationTicks);
        GL11.glPushMatrix();
        LOTREntityHalfTrollThrower halftroll = (LOTREntityHalfTrollThrower)living;
        // Draws the rock only while the model's swing progress is zero or less, so it vanishes
        // during the throw swing.
        if(halftroll.isThrowingRocks() && this.mainModel.onGround <= 0)
        {
            if(cached_rock == null) cached_rock = new LOTREntityThrownRock(halftroll.worldObj);
            // World and position are updated each frame because the cached rock may have been
            // created in a different world.
            cached_rock.setWorld(halftroll.worldObj);
            cached_rock.setPosition(halftroll.posX, halftroll.posY, halftroll.posZ);

            ((LOTRModelHalfTroll)this.mainModel).bipedRightArm.postRender(0.0625F);
            GL11.glTranslatef(0.375F, 3F/4F - 0.0075F, 0);
            GL11.glRotatef(45, 0, 1, 0);
            GL11.glScalef(0.65F, 0.65F, 0.65F);

            this.renderManager.renderEntityWithPosYaw(cached_rock, 0d,0d,0d, 0F, rotationTicks);
        }
        GL11.glPopMatrix();
    }
}
