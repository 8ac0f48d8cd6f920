/*
 * Client-to-server message that carries a single boolean choosing whether the sending player's
 * spear is thrown. The sender builds it with the boolean constructor and toBytes writes the flag.
 * On the server, FML creates an empty instance, fills it through fromBytes and passes it to
 * Handler, which stores the flag in ThrowableSpearState for that player.
 */
package bribemex.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import bribemex.BribeMexConfig;
import bribemex.features.ThrowableSpearState;

import net.minecraft.entity.player.EntityPlayer;

public class SyncThrowableSpearPacket implements IMessage {
	boolean throwable;
	
	/**
	 * FML needs this no-argument constructor to create the message before fromBytes fills it in.
	 */
	public SyncThrowableSpearPacket()
	{	
	}
	
	public SyncThrowableSpearPacket(boolean mode)
	{
		throwable = mode;
	}
	
    @Override
	public void fromBytes(ByteBuf buf) {
    	// Reads back the single byte that toBytes writes, so both methods must keep the same field
    	// order if fields are added.
    	throwable = buf.readBoolean();
	}
    
    @Override
	public void toBytes(ByteBuf buf) {
    	
    	buf.writeBoolean(throwable);
    	
	}

	public static class Handler implements IMessageHandler<SyncThrowableSpearPacket, IMessage> {

        @Override
		public IMessage onMessage(SyncThrowableSpearPacket packet, MessageContext context)
        {
        	// getServerHandler ties this handler to messages received on the server; the player is
        	// the connection's sender, not a value taken from the packet.
        	EntityPlayer player = context.getServerHandler().playerEntity;

			ThrowableSpearState.setThrowableMode(player, packet.throwable);
			
			if (BribeMexConfig.debug >= 2) {
				System.out.println("ThrowableSpearMode for " + player.getDisplayName() + " " + packet.throwable);
			}

        	// The returned message is handed back to FML as the reply to the sender.
        	return packet;
        }
    }
}
