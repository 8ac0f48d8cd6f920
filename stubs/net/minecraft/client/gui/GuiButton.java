// Stand-in for Minecraft 1.7.10's net.minecraft.client.gui.GuiButton: id, place, size, label.
package net.minecraft.client.gui;

/**
 * Has no drawing or click handling, unlike the public button.
 */
public class GuiButton extends Gui
{
    public int id;
    public int xPosition, yPosition;
    public int width, height;
    public String displayString;
    public boolean enabled = true;

    public GuiButton(int id, int x, int y, int width, int height, String text)
    {
        this.id = id;
        this.xPosition = x;
        this.yPosition = y;
        this.width = width;
        this.height = height;
        this.displayString = text;
    }
}
