/*
 * Draws a PhysicsEntity's block on the client by pointing a shared RenderBlocks at FakeWorld.
 * FakeWorld's static fields are filled with the entity's block, metadata, position and world
 * before drawing and reset afterwards. The block is drawn through its own render type with all
 * faces, centred on the entity's render position.
 */
package bribemex.physics;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFire;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

public class RenderPhysicsEntity extends Render {

	private static final RenderBlocks renderBlocks = new RenderBlocks();
	private static final FakeWorld fakeWorld = new FakeWorld();
	
	public RenderPhysicsEntity() {
		// Re-read on every frame in doRender, so a changed setting applies without a new renderer.
		shadowSize = ExplosionPhysicsSettings.shadowSize;
	}

	@Override
	public final void doRender(Entity entity, double renderX, double renderY, double renderZ, float entityYaw, float partialTicks) {
		shadowSize = ExplosionPhysicsSettings.shadowSize;
		PhysicsEntity falling = (PhysicsEntity)entity;
		World world = falling.worldObj;
		final Block block = falling.func_145805_f();
		
		int blockX = MathHelper.floor_double(falling.posX);
		int blockY = MathHelper.floor_double(falling.posY);
		int blockZ = MathHelper.floor_double(falling.posZ);
		
		// Nothing is drawn while the entity's cell holds an opaque cube, where the block would be
		// hidden.
		if (!world.getBlock(blockX, blockY, blockZ).isOpaqueCube()) {
			GL11.glPushMatrix();
			GL11.glTranslatef((float)renderX, (float)renderY, (float)renderZ);			
			bindEntityTexture(entity);
			GL11.glDisable(GL11.GL_LIGHTING);
			
			FakeWorld.fallingBlockBlock = block;
			FakeWorld.fallingBlockMeta = falling.field_145814_a;
			FakeWorld.fallingBlockX = blockX;
			FakeWorld.fallingBlockY = blockY;
			FakeWorld.fallingBlockZ = blockZ;
			FakeWorld.world = world;
			FakeWorld.isFire = block instanceof BlockFire;
			renderBlocks.blockAccess = fakeWorld;
			
			Tessellator tessellator = Tessellator.instance;
	        tessellator.startDrawingQuads();
	        // Shifts world block coordinates so the block's centre lands on the translated GL
	        // origin.
	        tessellator.setTranslation(-blockX - 0.5f, -blockY - 0.5f, -blockZ - 0.5f);
	        
	        renderBlocks.renderAllFaces = true;
	        
	        GameSettings setting = Minecraft.getMinecraft().gameSettings;
	        // Ambient occlusion is forced off only for this draw, and the previous setting is
	        // restored right after.
	        int prevAO = setting.ambientOcclusion;
	        setting.ambientOcclusion = 0;
	        renderBlocks.renderBlockByRenderType(block, blockX, blockY, blockZ);
	        setting.ambientOcclusion = prevAO;
	        
	        
	        tessellator.setTranslation(0.0D, 0.0D, 0.0D);
	        tessellator.draw();
	        
	        // Resets the static FakeWorld fields set above; both physics renderers write the same
	        // fields.
	        FakeWorld.reset();
	        
	        GL11.glEnable(GL11.GL_LIGHTING);
			
			GL11.glPopMatrix();
		}
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return TextureMap.locationBlocksTexture;
	}
	
}
