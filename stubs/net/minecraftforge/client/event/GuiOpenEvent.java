// Stand-in for Forge's net.minecraftforge.client.event.GuiOpenEvent: the screen about to open; handlers may replace it.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.client.gui.GuiScreen;

public class GuiOpenEvent extends Event
{
    public GuiScreen gui;

    public GuiOpenEvent(GuiScreen gui)
    {
        this.gui = gui;
    }
}
