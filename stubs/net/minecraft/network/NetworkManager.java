// Stand-in for Minecraft 1.7.10's net.minecraft.network.NetworkManager: a received-packet queue, a state and an embedded netty channel.
package net.minecraft.network;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.GenericFutureListener;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.util.IChatComponent;

public class NetworkManager
{
    public static final AttributeKey<EnumConnectionState> attrKeyConnectionState = new AttributeKey<EnumConnectionState>("protocol");

    private final boolean isClientSide;
    private final Queue<Packet> receivedPacketsQueue = new ConcurrentLinkedQueue<Packet>();
    private EnumConnectionState connectionState;
    private final EmbeddedChannel channel = new EmbeddedChannel(new ChannelInboundHandlerAdapter());
    private INetHandler netHandler;
    public boolean localChannel;
    public SocketAddress socketAddress;
    /** Packets passed to scheduleOutboundPacket, in order. */
    public final List<Packet> outboundPackets = new ArrayList<Packet>();
    public boolean autoReadDisabled;
    public IChatComponent terminationReason;

    public NetworkManager(boolean isClientSide)
    {
        this.isClientSide = isClientSide;
    }

    public Channel channel() { return channel; }

    public INetHandler getNetHandler() { return netHandler; }

    public void setNetHandler(INetHandler handler) { this.netHandler = handler; }

    public boolean isChannelOpen() { return channel.isOpen(); }

    public boolean isLocalChannel() { return localChannel; }

    public SocketAddress getSocketAddress() { return socketAddress; }

    /** Records the packet, then completes each listener with a succeeded future. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void scheduleOutboundPacket(Packet packet, GenericFutureListener... listeners)
    {
        outboundPackets.add(packet);
        for (GenericFutureListener listener : listeners)
        {
            try
            {
                // Listeners run at once on the caller's thread, and their exceptions are rethrown
                // wrapped. Minecraft runs them when the channel write completes.
                listener.operationComplete(channel.newSucceededFuture());
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }
    }

    public void closeChannel(IChatComponent reason)
    {
        // The reason is set even if the channel is already closed. Minecraft sets it only when it
        // closes an open channel.
        terminationReason = reason;
        channel.close();
    }

    /**
     * Only the flag is set, and the channel's auto-read setting is left unchanged, unlike
     * Minecraft.
     */
    public void disableAutoRead() { autoReadDisabled = true; }
}
