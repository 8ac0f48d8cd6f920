// Stand-in for Minecraft 1.7.10's net.minecraft.client.gui.GuiScreen: size, buttons and the open/draw/close steps.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui
{
    public Minecraft mc;
    public int width, height;
    public FontRenderer fontRendererObj;
    public List<GuiButton> buttonList = new ArrayList<GuiButton>();

    public void setWorldAndResolution(Minecraft mc, int width, int height)
    {
        this.mc = mc;
        this.fontRendererObj = mc.fontRenderer;
        this.width = width;
        this.height = height;
        buttonList.clear();
        initGui();
    }

    public void initGui() {}

    /** Draws each button's label centred on it. */
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // Only labels are drawn; the public screen calls each button's drawButton for its texture
        // and hover.
        for (GuiButton b : buttonList)
        {
            int w = fontRendererObj.getStringWidth(b.displayString);
            fontRendererObj.drawStringWithShadow(b.displayString, b.xPosition + (b.width - w) / 2, b.yPosition + (b.height - 8) / 2, b.enabled ? 0xE0E0E0 : 0xA0A0A0);
        }
    }

    protected void actionPerformed(GuiButton button) {}

    public void onGuiClosed() {}

    public void drawDefaultBackground()
    {
        drawRect(0, 0, width, height, 0xC0101010);
    }

    public boolean doesGuiPauseGame() { return true; }
}
