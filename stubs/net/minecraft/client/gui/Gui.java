// Stand-in for Minecraft 1.7.10's net.minecraft.client.gui.Gui: records rectangles and textured rectangles.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;

public class Gui
{
    public static final ResourceLocation icons = new ResourceLocation("textures/gui/icons.png");
    /** drawRect calls as {left, top, right, bottom, colour}. */
    public static final List<int[]> rects = new ArrayList<int[]>();
    /** drawTexturedModalRect calls as {x, y, u, v, width, height}. */
    public static final List<int[]> texturedRects = new ArrayList<int[]>();

    public float zLevel;

    public static void drawRect(int left, int top, int right, int bottom, int color)
    {
        rects.add(new int[] { left, top, right, bottom, color });
    }

    public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height)
    {
        texturedRects.add(new int[] { x, y, u, v, width, height });
    }

    public void drawString(FontRenderer font, String text, int x, int y, int color)
    {
        font.drawStringWithShadow(text, x, y, color);
    }
}
