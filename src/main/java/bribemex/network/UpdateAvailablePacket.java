/*
 * Sends one version string, taken from UpdateCheck.LATEST when the message is built. On receipt
 * the client compares it with its own version. It records the string and posts a yellow chat line
 * only when the version is newer.
 */
package bribemex.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import bribemex.BribeMex;
import bribemex.proxy.UpdateCheck;

import net.minecraft.client.Minecraft;

/**
 * Tells the client the latest version the server knows of; the client tells its player when that
 * is newer than its own.
 */
public class UpdateAvailablePacket implements IMessage
{
    String latest = UpdateCheck.LATEST;

    @Override
    public void fromBytes(ByteBuf buf)
    {
        // ByteBufUtils reads and writes a length prefix before the UTF-8 bytes, so the string
        // keeps its exact length.
        latest = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf)
    {
        ByteBufUtils.writeUTF8String(buf, latest);
    }

    public static class Handler implements IMessageHandler<UpdateAvailablePacket, IMessage>
    {
        @Override
        public IMessage onMessage(UpdateAvailablePacket packet, MessageContext context)
        {
            // An equal or older version does nothing; 1.2 against 1.2.0 is equal, since isNewer
            // treats missing parts as 0.
            if (UpdateCheck.isNewer(packet.latest, BribeMex.VERSION))
            {
                // Set before notifyUpdate, which reads LATEST to build its text.
                UpdateCheck.LATEST = packet.latest;
                Minecraft.getMinecraft().thePlayer.addChatMessage(UpdateCheck.notifyUpdate(true));
            }
            return null;
        }
    }
}
