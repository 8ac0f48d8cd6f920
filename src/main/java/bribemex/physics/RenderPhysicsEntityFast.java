/*
 * Faster renderer for PhysicsEntity that hands off to RenderPhysicsEntity when the fast setting is
 * off. When it is on, blocks with a special render type go through RenderBlocks as in the stable
 * renderer. Ordinary cubes are instead drawn as six flat-shaded faces tinted by the block's colour
 * multiplier. Both paths fill the static FakeWorld fields before drawing and reset them
 * afterwards.
 */
package bribemex.physics;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFire;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

public final class RenderPhysicsEntityFast extends Render {

	private static final RenderBlocks renderBlocks = new RenderBlocks();
	private static final FakeWorld fakeWorld = new FakeWorld();
	
	public RenderPhysicsEntityFast() {
		shadowSize = ExplosionPhysicsSettings.shadowSize;
	}
	
	/*
	 * Fallback renderer, used when the fast implementation is disabled.
	 */
	
	private static final RenderPhysicsEntity stableRender = new RenderPhysicsEntity();
	/**
	 * The delegate gets the same render manager, so its inherited rendering helpers work when
	 * doRender hands off to it.
	 */
	@Override
	public final void setRenderManager(RenderManager manager) {
		super.setRenderManager(manager);
		stableRender.setRenderManager(manager);
	}
	
	@Override
	protected final ResourceLocation getEntityTexture(Entity entity) {
		return TextureMap.locationBlocksTexture;
	}

	private static IIcon getMissing() {
		return ((TextureMap)Minecraft.getMinecraft().getTextureManager().getTexture(TextureMap.locationBlocksTexture)).getAtlasSprite("missingno");
	}
	/**
	 * Returns the block's icon for the side, or the atlas's missing-texture sprite when the block
	 * gives none, so every face has an icon to draw.
	 */
	public static final IIcon getIcon(Block block, int side, int meta) {
		IIcon i = block.getIcon(side, meta);
		if (i != null) {
			return i;
		} else {
			return getMissing();
		}
	}
	
	/**
	 * Renders a plain cube with the block's color multiplier and fixed face shading, without ambient occlusion.
	 */
	public static final void renderStandardBlockWithColorMultiplier(Block block, int x, int y, int z, int meta) {
		// Bounds come from the block's state as FakeWorld reports it, so non-full blocks keep
		// their shape.
		block.setBlockBoundsBasedOnState(fakeWorld, x, y, z);
		renderBlocks.setRenderBoundsFromBlock(block);
		int color = block.colorMultiplier(fakeWorld, x, y, z);
		// Unpacks the 0xRRGGBB multiplier: 0xFF8000 gives red 1.0, green about 0.502 and blue 0.
		float red = (float)(color >> 16 & 255) / 255.0F;
		float green = (float)(color >> 8 & 255) / 255.0F;
		float blue = (float)(color & 255) / 255.0F;
		
		
		// Fixed light per face: the top is full, the bottom half, Z faces 0.8 and X faces 0.6. For
		// example, the bottom of that orange block is drawn as 0.5, 0.251, 0.
		float shadeBottom = 0.5F;
		float shadeTop = 1.0F;
		float shadeZ = 0.8F;
		float shadeX = 0.6F;
        float yn_r = shadeBottom * red;
        float yn_g = shadeBottom * green;
        float yn_b = shadeBottom * blue;
        float yp_r = shadeTop * red;
        float yp_g = shadeTop * green;
        float yp_b = shadeTop * blue;
        float zpn_r = shadeZ * red;
        float zpn_g = shadeZ * green;
        float zpn_b = shadeZ * blue;
        float xpn_r = shadeX * red;
        float xpn_g = shadeX * green;
        float xpn_b = shadeX * blue;
        
        {
        	renderBlocks.enableAO = false;
        	
	        Tessellator tessellator = Tessellator.instance;
	        
	        tessellator.startDrawingQuads();
	        tessellator.setBrightness(block.getMixedBrightnessForBlock(fakeWorld, x, y, z));
	        tessellator.setColorOpaque_F(yn_r, yn_g, yn_b);
	        // Sides 0 to 5 select the icons for bottom, top, Z-, Z+, X- and X+; the -0.5 offsets
	        // centre the cube on the GL origin.
	        renderBlocks.renderFaceYNeg(block, -0.5D, -0.5D, -0.5D, getIcon(block, 0, meta));
	        tessellator.setColorOpaque_F(yp_r, yp_g, yp_b);
	        renderBlocks.renderFaceYPos(block, -0.5D, -0.5D, -0.5D, getIcon(block, 1, meta));
	        tessellator.setColorOpaque_F(zpn_r, zpn_g, zpn_b);
	        renderBlocks.renderFaceZNeg(block, -0.5D, -0.5D, -0.5D, getIcon(block, 2, meta));
	        tessellator.setColorOpaque_F(zpn_r, zpn_g, zpn_b);
	        renderBlocks.renderFaceZPos(block, -0.5D, -0.5D, -0.5D, getIcon(block, 3, meta));
	        tessellator.setColorOpaque_F(xpn_r, xpn_g, xpn_b);
	        renderBlocks.renderFaceXNeg(block, -0.5D, -0.5D, -0.5D, getIcon(block, 4, meta));
	        tessellator.setColorOpaque_F(xpn_r, xpn_g, xpn_b);
	        renderBlocks.renderFaceXPos(block, -0.5D, -0.5D, -0.5D, getIcon(block, 5, meta));
	        tessellator.draw();
	        
        }
	}

	@Override
	public final void doRender(Entity entity, double renderX, double renderY, double renderZ, float entityYaw, float partialTicks) {
		// The setting is checked on every frame, so switching it takes effect at once.
		if (!ExplosionPhysicsSettings.fastRenderImpl) {
			stableRender.doRender(entity, renderX, renderY, renderZ, entityYaw, partialTicks);
			return;
		}
		
		shadowSize = ExplosionPhysicsSettings.shadowSize;
		
		PhysicsEntity falling = (PhysicsEntity)entity;
		World world = falling.worldObj;
		Block block = falling.func_145805_f();
		
		int blockX = MathHelper.floor_double(falling.posX);
		int blockY = MathHelper.floor_double(falling.posY);
		int blockZ = MathHelper.floor_double(falling.posZ);
		
		// As in the stable renderer, nothing is drawn while the entity sits inside an opaque cube.
		if (!world.getBlock(blockX, blockY, blockZ).isOpaqueCube()) {
			final int meta = falling.field_145814_a;
			
			GL11.glPushMatrix();
			bindEntityTexture(falling);
			GL11.glDisable(GL11.GL_LIGHTING);
			GL11.glTranslatef((float)renderX, (float)renderY, (float)renderZ);
			
			FakeWorld.fallingBlockBlock = block;
			FakeWorld.fallingBlockMeta = meta;
			FakeWorld.fallingBlockX = blockX;
			FakeWorld.fallingBlockY = blockY;
			FakeWorld.fallingBlockZ = blockZ;
			FakeWorld.world = world;
			renderBlocks.blockAccess = fakeWorld;
			
			// Only blocks that are neither normal cubes nor render type 0 use the render-type
			// path. A block with renderAsNormalBlock false but type 0 still goes to the cube path,
			// where isFire is set false.
			if (!block.renderAsNormalBlock() && block.getRenderType() != 0) {
				FakeWorld.isFire = block instanceof BlockFire;
				
				Tessellator tessellator = Tessellator.instance;
				tessellator.startDrawingQuads();
				tessellator.setTranslation(-blockX - 0.5f, -blockY - 0.5f, -blockZ - 0.5f);
				
				renderBlocks.renderAllFaces = true;

				GameSettings setting = Minecraft.getMinecraft().gameSettings;
				int prevAO = setting.ambientOcclusion;
				// Ambient occlusion is off only for this call and is restored right after it.
				setting.ambientOcclusion = 0;
				
				renderBlocks.renderBlockByRenderType(block, blockX, blockY, blockZ);
				
				setting.ambientOcclusion = prevAO;
				
				tessellator.setTranslation(0.0D, 0.0D, 0.0D);
				tessellator.draw();
			} else {
				FakeWorld.isFire = false;
				renderStandardBlockWithColorMultiplier(block, blockX, blockY, blockZ, meta);
			}
			
			// Runs on both paths after drawing, so the next entity starts from reset FakeWorld
			// fields.
			FakeWorld.reset();
			GL11.glEnable(GL11.GL_LIGHTING);
			
			GL11.glPopMatrix();
		}
	}

}
