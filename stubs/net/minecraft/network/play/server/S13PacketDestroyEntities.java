// Stand-in for Minecraft 1.7.10's net.minecraft.network.play.server.S13PacketDestroyEntities: entity ids to remove.
package net.minecraft.network.play.server;

import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;

public class S13PacketDestroyEntities extends Packet
{
    public final int[] entityIDs;

    public S13PacketDestroyEntities(int... entityIDs)
    {
        this.entityIDs = entityIDs;
    }

    public void processPacket(INetHandler handler) {}
}
