// Stand-in for Minecraft 1.7.10's net.minecraft.client.gui.GuiMainMenu: a type in the hierarchy.
package net.minecraft.client.gui;

public class GuiMainMenu extends GuiScreen
{
}
