/*
 * Sends one float, taken from the local config when the message is built. On receipt it overwrites
 * the receiver's config value with that float.
 */
package bribemex.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import bribemex.BribeMexConfig;

/**
 * Carries the server's conquest decay to the client.
 */
public class SyncConquestDecayPacket implements IMessage
{
    /**
     * The initializer gives a new outgoing message the sender's current value; on the receiving
     * end fromBytes replaces it with the value read.
     */
    float conquestDecay = BribeMexConfig.conquestDecay;

    @Override
    public void fromBytes(ByteBuf buf)
    {
        conquestDecay = buf.readFloat();
    }

    @Override
    public void toBytes(ByteBuf buf)
    {
        buf.writeFloat(conquestDecay);
    }

    public static class Handler implements IMessageHandler<SyncConquestDecayPacket, IMessage>
    {
        @Override
        public IMessage onMessage(SyncConquestDecayPacket packet, MessageContext context)
        {
            // Returns null so no reply is sent; from then on the receiver's config holds the
            // server's value.
            BribeMexConfig.conquestDecay = packet.conquestDecay;
            return null;
        }
    }
}
