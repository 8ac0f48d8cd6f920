// Stand-in for Minecraft 1.7.10's net.minecraft.client.multiplayer.GuiConnecting: the connecting screen and its connection.
package net.minecraft.client.multiplayer;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.network.NetworkManager;

public class GuiConnecting extends GuiScreen
{
    /** The connection being made. */
    private NetworkManager field_146371_g;

    public GuiConnecting(NetworkManager manager)
    {
        this.field_146371_g = manager;
    }
}
