// Stand-in for Minecraft 1.7.10's net.minecraft.client.gui.ScaledResolution: the display size divided by the GUI scale.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution
{
    private final int scaledWidth;
    private final int scaledHeight;
    private int scaleFactor = 1;

    /** Scale 0 (auto) takes the largest factor that keeps at least 320x240. */
    public ScaledResolution(Minecraft mc, int width, int height)
    {
        int max = mc.gameSettings.guiScale == 0 ? 1000 : mc.gameSettings.guiScale;
        while (scaleFactor < max && width / (scaleFactor + 1) >= 320 && height / (scaleFactor + 1) >= 240) scaleFactor++;
        scaledWidth = width / scaleFactor;
        scaledHeight = height / scaleFactor;
    }

    public int getScaledWidth() { return scaledWidth; }
    public int getScaledHeight() { return scaledHeight; }
}
