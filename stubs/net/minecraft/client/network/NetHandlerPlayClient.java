// Stand-in for Minecraft 1.7.10's net.minecraft.client.network.NetHandlerPlayClient: the tab list data.
package net.minecraft.client.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiPlayerInfo;
import net.minecraft.network.EnumConnectionState;
import net.minecraft.network.INetHandler;

public class NetHandlerPlayClient implements INetHandler
{
    public List<GuiPlayerInfo> playerInfoList = new ArrayList<GuiPlayerInfo>();
    public int currentServerMaxPlayers = 20;

    /**
     * Ignores the change; the public handler rejects any non-PLAY state.
     */
    public void onConnectionStateTransition(EnumConnectionState oldState, EnumConnectionState newState) {}
}
