// Stand-in for Minecraft 1.7.10's net.minecraft.client.settings.GameSettings: the options this mod reads and the GUI scale step.
package net.minecraft.client.settings;

public class GameSettings
{
    public int guiScale;
    public int ambientOcclusion = 2;
    public int renderDistanceChunks = 12;
    public boolean showDebugInfo;

    public static enum Options { GUI_SCALE }

    public void setOptionValue(Options option, int step)
    {
        if (option == Options.GUI_SCALE) guiScale = (guiScale + step) & 3;
    }
}
