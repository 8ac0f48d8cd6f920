// Stand-in for Minecraft 1.7.10's net.minecraft.network.play.server.S40PacketDisconnect: a disconnect reason.
package net.minecraft.network.play.server;

import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.util.IChatComponent;

public class S40PacketDisconnect extends Packet
{
    public final IChatComponent reason;

    public S40PacketDisconnect(IChatComponent reason)
    {
        this.reason = reason;
    }

    /**
     * This does nothing, where Minecraft hands the packet to the client handler's disconnect
     * handling.
     */
    public void processPacket(INetHandler handler) {}
}
