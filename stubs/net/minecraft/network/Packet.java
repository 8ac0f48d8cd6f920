// Stand-in for Minecraft 1.7.10's net.minecraft.network.Packet: a packet hands itself to a handler.
package net.minecraft.network;

public abstract class Packet
{
    public abstract void processPacket(INetHandler handler);
}
