// Stand-in for Minecraft 1.7.10's net.minecraft.client.gui.GuiPlayerInfo: a tab list entry.
package net.minecraft.client.gui;

public class GuiPlayerInfo
{
    public final String name;
    public int responseTime;

    public GuiPlayerInfo(String name)
    {
        this.name = name;
    }
}
