// Stand-in for Minecraft 1.7.10's net.minecraft.network.NetHandlerPlayServer: a player's server connection, recording what it does.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.client.C03PacketPlayer;
import net.minecraft.server.MinecraftServer;

public class NetHandlerPlayServer implements INetHandler
{
    public final MinecraftServer serverController;
    public final NetworkManager netManager;
    public EntityPlayerMP playerEntity;
    private int networkTickCount;
    /** The last kick reason, null if never kicked. */
    public String kickReason;
    public int setLocationCount;
    /** x, y, z, yaw, pitch of the last setPlayerLocation. */
    public double[] lastSetLocation;
    public final List<Packet> sentPackets = new ArrayList<Packet>();
    /** Move packets handed to processPlayer. */
    public final List<C03PacketPlayer> processedPackets = new ArrayList<C03PacketPlayer>();
    /** Each state change as {old, new}. */
    public final List<EnumConnectionState[]> transitions = new ArrayList<EnumConnectionState[]>();

    public NetHandlerPlayServer(MinecraftServer server, NetworkManager manager, EntityPlayerMP player)
    {
        this.serverController = server;
        this.netManager = manager;
        this.playerEntity = player;
        player.playerNetServerHandler = this;
        if (manager != null) manager.setNetHandler(this);
    }

    public void onNetworkTick() { networkTickCount++; }

    public void kickPlayerFromServer(String reason) { kickReason = reason; }

    public void setPlayerLocation(double x, double y, double z, float yaw, float pitch)
    {
        playerEntity.setPositionAndRotation(x, y, z, yaw, pitch);
        setLocationCount++;
        lastSetLocation = new double[] { x, y, z, yaw, pitch };
    }

    public void sendPacket(Packet packet) { sentPackets.add(packet); }

    public void processPlayer(C03PacketPlayer packet) { processedPackets.add(packet); }

    public void onConnectionStateTransition(EnumConnectionState oldState, EnumConnectionState newState)
    {
        transitions.add(new EnumConnectionState[] { oldState, newState });
    }
}
