// Stand-in for Minecraft 1.7.10's net.minecraft.network.play.server.S27PacketExplosion: an explosion for the client (the block list is copied).
package net.minecraft.network.play.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.INetHandler;
import net.minecraft.network.Packet;
import net.minecraft.util.Vec3;
import net.minecraft.world.ChunkPosition;

public class S27PacketExplosion extends Packet
{
    public final double x, y, z;
    public final float size;
    public final List<ChunkPosition> blocks;
    public final Vec3 playerKnockback;

    public S27PacketExplosion(double x, double y, double z, float size, List<ChunkPosition> blocks, Vec3 playerKnockback)
    {
        this.x = x; this.y = y; this.z = z;
        this.size = size;
        this.blocks = new ArrayList<ChunkPosition>(blocks);
        this.playerKnockback = playerKnockback;
    }

    /**
     * This does nothing, where Minecraft hands the packet to the client handler's explosion
     * handling.
     */
    public void processPacket(INetHandler handler) {}
}
