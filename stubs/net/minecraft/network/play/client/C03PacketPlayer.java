// Stand-in for Minecraft 1.7.10's net.minecraft.network.play.client.C03PacketPlayer: a client move packet.
package net.minecraft.network.play.client;

import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.Packet;

public class C03PacketPlayer extends Packet
{
    protected double x, y, stance, z;
    protected float yaw, pitch;
    protected boolean onGround, hasPos, hasRotation;

    /**
     * Minecraft has no such constructor; its position, look and combined subclasses set these
     * fields.
     */
    public C03PacketPlayer(double x, double y, double stance, double z, float yaw, float pitch, boolean onGround, boolean hasPos, boolean hasRotation)
    {
        this.x = x; this.y = y; this.stance = stance; this.z = z;
        this.yaw = yaw; this.pitch = pitch;
        this.onGround = onGround; this.hasPos = hasPos; this.hasRotation = hasRotation;
    }

    /** X. */
    public double func_149464_c() { return x; }
    /** Y. */
    public double func_149467_d() { return y; }
    /** Stance. */
    public double func_149471_f() { return stance; }
    /** Z. */
    public double func_149472_e() { return z; }
    /** Yaw. */
    public float func_149462_g() { return yaw; }
    /** Pitch. */
    public float func_149470_h() { return pitch; }
    /** On ground. */
    public boolean func_149465_i() { return onGround; }
    /** Has a position. */
    public boolean func_149466_j() { return hasPos; }
    /** Has a rotation. */
    public boolean func_149463_k() { return hasRotation; }

    public void processPacket(INetHandler handler)
    {
        // Other handler types are ignored here, where Minecraft's cast would throw
        // ClassCastException.
        if (handler instanceof NetHandlerPlayServer) ((NetHandlerPlayServer) handler).processPlayer(this);
    }
}
