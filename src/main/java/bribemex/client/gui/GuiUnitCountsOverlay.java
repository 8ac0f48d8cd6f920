/*
 * Counts the loaded NPCs hired by the local player and draws that number on the HUD, with an
 * optional item icon and a tinted background box. loadConfig reads colours, icon, position,
 * anchoring and scale from the shared configuration. When auto-adjust is on, it also works out
 * edge buffers that keep the box on screen. tick refreshes the cached count and its string, and
 * render draws only from these cached statics. loadConfig must run before render, because render
 * reads the background colour array.
 */
package bribemex.client.gui;

import java.util.List;
import java.util.UUID;

import lotr.client.gui.LOTRGuiHireBase;
import lotr.common.entity.npc.LOTREntityNPC;

import bribemex.BribeMexAPI;
import bribemex.BribeMexConfig;
import bribemex.client.LOTRGuiElements;
import bribemex.client.healthbar.HealthBarConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

import org.lwjgl.opengl.GL11;

public class GuiUnitCountsOverlay {
	
	/**
	 * Count from the previous tick; tick compares against it so the string and X buffer are
	 * rebuilt only when the count changes.
	 */
	private static int hireds;
	private static String hiredsStr;
	
	public static int unitcountsX = 0;
	/**
	 * Baseline X after loadConfig's clamping; setupXTranslation uses it as a floor, so X can
	 * shrink back when the count text gets shorter.
	 */
	private static int unitcountsXTemp = unitcountsX; 
	public static int unitcountsY = 0;
	public static boolean unitcountsRight = true;
	public static boolean unitcountsBottom = false;
	public static boolean unitcountsCenterVertical = false;
	public static boolean unitcountsCenterHorizontal = false;
	public static float unitcountsScale = 1f;
	public static float unitcountsScaleInv = 1f;
	/**
	 * Minimum distance from the anchored edge in screen pixels, already multiplied by the scale.
	 */
	private static int unitcountsBufferX;
	private static int unitcountsBufferY;

	public static boolean unitcountsEnabled = true;
	public static int[] unitcountsColor;
	public static int unitcountsColorI;
	public static int [] unitcountsColorBackground;
	public static Item unitcountsIcon;
	public static int unitcountsIcon_meta;
	
	public static int getUnitcountsX(int width) 
	{ 
		// When centred, both the extent passed on and the auto-adjust limit use half the width;
		// for example, width 400 clamps X to at most 200 minus bufferX.
		if (unitcountsCenterHorizontal) width /= 2;
		return LOTRGuiElements.getPosition(LOTRGuiElements.autoAdjust ? Math.min(unitcountsX, width - unitcountsBufferX) : unitcountsX, width, unitcountsRight, unitcountsCenterHorizontal); 
	}

	public static int getUnitcountsY(int height) 
	{ 
		if (unitcountsCenterVertical) height /= 2;
		return LOTRGuiElements.getPosition(LOTRGuiElements.autoAdjust ? Math.min(unitcountsY, height - unitcountsBufferY) : unitcountsY, height, unitcountsBottom, unitcountsCenterVertical); 
	}
	
	/**
	 * Packs an r,g,b,a array into the ARGB int the font renderer takes, so {0x6F,0xFC,0x03,0xFF}
	 * becomes 0xFF6FFC03.
	 */
	public static int transformToInt(int[] rgba)
	{
		return rgba[3] << 24 | rgba[0] << 16 | rgba[1] << 8  | rgba[2];
	}
	
	public static void loadConfig() {
		Configuration config = BribeMexConfig.config;
		String CATEGORY_HUDELEMENTS = BribeMexConfig.CATEGORY_HUDELEMENTS;		
		
		unitcountsEnabled = config.get(CATEGORY_HUDELEMENTS, "Enable Unitcounts Overlay", unitcountsEnabled).getBoolean();
		
		String prev, colordesc = "rgba (8 digit hex), Example: #ED731CEE";
		unitcountsColor = BribeMexAPI.parseHexColor(config.get(CATEGORY_HUDELEMENTS, "Unitcounts Color", "#6FFC03FF", colordesc, HealthBarConfig.hexcolorPattern).getString(), unitcountsColor, 128);
		unitcountsColorI = transformToInt(unitcountsColor);
		unitcountsColorBackground = BribeMexAPI.parseHexColor(config.get(CATEGORY_HUDELEMENTS, "Unitcounts Background Color", "#00000040", colordesc, HealthBarConfig.hexcolorPattern).getString(), unitcountsColorBackground, 128);
		
		String iconDesc = "Format: modid:item:meta";
		Property property = config.get(CATEGORY_HUDELEMENTS, "Unitcounts Icon", "lotr:item.commandSword:0", iconDesc);
		// keep the user's original text in the config even if parsing rewrites it
		prev = property.wasRead() ? property.getString() : property.getDefault();
		Object[] iconSetting = HealthBarConfig.parseIcon(property, null, 0);
		property.set(prev);
		// Slot 0 holds the item, which render treats as "no icon" when null; slot 1 holds the
		// metadata.
		unitcountsIcon = (Item) iconSetting[0];
		unitcountsIcon_meta = (Integer) iconSetting[1];
		
		unitcountsX = config.get(CATEGORY_HUDELEMENTS, "Unitcounts X", unitcountsX, "position from Left (or Right if \"Unitcounts Right\" is enabled)").getInt();
		unitcountsY = config.get(CATEGORY_HUDELEMENTS, "Unitcounts Y", unitcountsY, "position from Top (Or Bottom if \"Unitcounts Bottom\" is enabled)").getInt(); 
		unitcountsRight = config.get(CATEGORY_HUDELEMENTS, "Unitcounts Right", unitcountsRight, "flip to the right side").getBoolean();
		unitcountsBottom = config.get(CATEGORY_HUDELEMENTS, "Unitcounts Bottom", unitcountsBottom, "flip to the bottom").getBoolean();
		unitcountsCenterVertical = config.get(CATEGORY_HUDELEMENTS, "Unitcounts Center Vertical", unitcountsCenterVertical).getBoolean();
		unitcountsCenterHorizontal = config.get(CATEGORY_HUDELEMENTS, "Unitcounts Center Horizontal", unitcountsCenterHorizontal).getBoolean();
		// The config bounds the scale to 0.5–5; the inverse is cached so render can turn screen
		// positions into scaled coordinates.
		unitcountsScale = (float) config.get(CATEGORY_HUDELEMENTS, "Unitcounts Scale", unitcountsScale, null, .5, 5).getDouble();
		unitcountsScaleInv = 1f / unitcountsScale;
		
		// Clamps the scale further to 0.75–2 and derives buffers from the same padding and line
		// height the background box uses. With scale 1.5 and bottom anchoring, bufferX = 3 and
		// bufferY = (int)(11 × 1.5) = 16, so a configured Y of 0 is raised to 16.
		if (LOTRGuiElements.autoAdjust) {
			final int padding = 2;
			final int vpadding = 4;
			final int height = 7;
			unitcountsScale = MathHelper.clamp_float(unitcountsScale, .75f, 2f);
			unitcountsScaleInv = 1f / unitcountsScale;
			
			int iconBuffer = (unitcountsBottom ? height : 0);
			unitcountsBufferX = (int) ((padding) * unitcountsScale);
			unitcountsBufferY = (int) ((iconBuffer + vpadding) * unitcountsScale);
			
			unitcountsX = Math.max(unitcountsX, unitcountsBufferX);
			unitcountsY = Math.max(unitcountsY, unitcountsBufferY);
			
			// Centring zeroes the offset, so the box sits exactly at the midpoint.
			if (unitcountsCenterVertical) unitcountsY = 0;
			if (unitcountsCenterHorizontal) unitcountsX = 0;
			unitcountsXTemp = unitcountsX;
		}
		
	}
	
	/**
	 * Walks every loaded entity and counts LOTR NPCs whose hiring-player UUID equals the local
	 * player's. With no world or player, total stays 0, which hides the overlay.
	 */
	public static void tick() {
        int total = 0;
        WorldClient theWorld = Minecraft.getMinecraft().theWorld;
        EntityPlayer player = Minecraft.getMinecraft().thePlayer;
		if (theWorld != null && player != null) {
			UUID uuid = player.getUniqueID();
            List<Entity> entities = theWorld.loadedEntityList;
            for (Entity entity : entities) {
            	if (entity instanceof LOTREntityNPC)
            	{
            		LOTREntityNPC npc = (LOTREntityNPC) entity;
            		if (uuid.equals(npc.hiredNPCInfo.getHiringPlayerUUID())) {
            			total++;
            		}
            	}
            }

            if (hireds != total) {
            	hiredsStr = String.valueOf(total);
            	// Only a right-anchored, uncentred box needs a text-width buffer, because the text
            	// runs from X toward the right edge.
            	if (LOTRGuiElements.autoAdjust && !unitcountsCenterHorizontal && unitcountsRight) 
            		setupXTranslation(Minecraft.getMinecraft().fontRenderer.getStringWidth(hiredsStr));
            }

        }
        hireds = total;
	}
	
	/**
	 * Example: with an icon, text width 12 and scale 1, bufferX = (13 + 12 + 2) × 1 = 27, so X
	 * becomes max(baseline, 27).
	 */
	public static void setupXTranslation(int textwidth) {
		int padding = 2;
		boolean hasIcon = unitcountsIcon != null;
		int iconBuffer = (hasIcon) ? 13 : 0;

		int textlen = (iconBuffer + textwidth);
		unitcountsBufferX = (int) ((textlen + padding) * unitcountsScale);
		unitcountsX = Math.max(unitcountsXTemp, unitcountsBufferX);
	}

	public static void render(ScaledResolution resolution) {
        Minecraft mc = Minecraft.getMinecraft();
        // Draws only when something is hired, the HUD is shown, the debug screen is off, and there
        // is either no open screen or a hire screen.
        if (hireds > 0
        		&& Minecraft.isGuiEnabled()
        		&& !mc.gameSettings.showDebugInfo
        		&& (mc.currentScreen == null || mc.currentScreen instanceof LOTRGuiHireBase)
        ) {
	        boolean hasIcon = unitcountsIcon != null;
	        boolean hasBackground = unitcountsColorBackground[3] > 0;
	        boolean hasScale = unitcountsScale != 1;
	        
        	int x = getUnitcountsX(resolution.getScaledWidth());
        	int y = getUnitcountsY(resolution.getScaledHeight());
        	
            // Positions are computed in unscaled screen pixels and then divided by the scale, so
            // after glScalef they land on the same spot; for example, x = 300 at scale 2 becomes
            // 150. The int multiply truncates.
            if (hasScale) {
            	GL11.glPushMatrix();
		        GL11.glScalef(unitcountsScale, unitcountsScale, 1.0F);
		        x *= unitcountsScaleInv;
		        y *= unitcountsScaleInv;
            }
            
    		// Width reserved before the text for the icon.
    		int iconBuffer = (hasIcon) ? 13 : 0;
    		Tessellator tessellator = Tessellator.instance;
    		
    		// Quad spans from 2 left of x to 2 past the text end, and from 4 above y to y + 11.
    		if (hasBackground) {
            	final int padding = 2;
            	final int vpadding = 4;
            	final int height = 7;
            	
            	int textlen = (iconBuffer + mc.fontRenderer.getStringWidth(hiredsStr));
            	
        		// Texturing is off while the quad is drawn so it shows only the vertex colour,
        		// then it is turned back on for the icon and text.
        		GL11.glDisable(GL11.GL_TEXTURE_2D);
        		tessellator.startDrawingQuads();
        		tessellator.setColorRGBA(unitcountsColorBackground[0], unitcountsColorBackground[1], unitcountsColorBackground[2], unitcountsColorBackground[3]);
        		tessellator.addVertex(x - padding, y - vpadding, 0);
        		tessellator.addVertex(x - padding, y + height + vpadding, 0);
        		tessellator.addVertex(x + textlen + padding, y + height + vpadding, 0);
        		tessellator.addVertex(x + textlen + padding, y - vpadding, 0);
        		tessellator.draw();
        		GL11.glEnable(GL11.GL_TEXTURE_2D);
    		}
    		
        	if (hasIcon) {
        		mc.getTextureManager().bindTexture(TextureMap.locationItemsTexture);
        		IIcon icon = unitcountsIcon.getIconFromDamage(unitcountsIcon_meta);
        		// If the item has no icon for this metadata, the icon is skipped but the text
        		// keeps its 13-pixel offset.
        		if (icon != null) {
	        		tessellator.startDrawingQuads();
	        		tessellator.setColorOpaque_I(0xFFFFFF);
	        		
	        		// An 11-pixel square raised 2 pixels so it lines up with the 7-pixel text
	        		// line.
	        		int size = 11;
	        		int offset = 2;
	                tessellator.addVertexWithUV(x + 0, y - offset + size, 0, icon.getMinU(), icon.getMaxV());
	                tessellator.addVertexWithUV(x + size, y - offset + size, 0, icon.getMaxU(), icon.getMaxV());
	                tessellator.addVertexWithUV(x + size, y - offset + 0, 0, icon.getMaxU(), icon.getMinV());
	                tessellator.addVertexWithUV(x + 0, y - offset + 0, 0, icon.getMinU(), icon.getMinV());
	                tessellator.draw();
        		}
        	}

        	mc.fontRenderer.drawStringWithShadow(hiredsStr, x + iconBuffer, y, unitcountsColorI);
    		
            // Matches the push above, so the scale does not leak into later HUD drawing.
            if (hasScale) {
    			GL11.glPopMatrix();
            }
        }
	}
	
}
