/*
 * Client-to-server message that carries a player's unit tracking mode as one byte. toBytes writes
 * the mode, and fromBytes reads it back into a fresh instance on the server. Handler then passes
 * the mode to UnitMonitor.setUnitTrackingMode for the sending player and, at debug level 2 or
 * higher, prints it.
 */
package bribemex.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import bribemex.BribeMexConfig;
import bribemex.features.UnitMonitor;

import net.minecraft.entity.player.EntityPlayer;

public class SyncUnitTrackingModePacket implements IMessage {
	int mode;
	
	public SyncUnitTrackingModePacket()
	{	
	}
	
	public SyncUnitTrackingModePacket(int m)
	{	
		mode = m;
	}
	
    @Override
	public void fromBytes(ByteBuf buf) {
    	
    	// readByte returns a signed byte, so only modes from -128 to 127 arrive unchanged; for
    	// example, a mode of 200 is sent as its low 8 bits and read back as -56.
    	mode = buf.readByte();
    	
	}
    
    @Override
	public void toBytes(ByteBuf buf) {
    	
    	buf.writeByte(mode);
    	
	}

	public static class Handler implements IMessageHandler<SyncUnitTrackingModePacket, IMessage> {

        @Override
		public IMessage onMessage(SyncUnitTrackingModePacket packet, MessageContext context)
        {
        	// The mode is always applied to the player who sent the packet.
        	EntityPlayer player = context.getServerHandler().playerEntity;

			UnitMonitor.setUnitTrackingMode(player, packet.mode);
			
			if (BribeMexConfig.debug >= 2) {
				System.out.println("UnitTrackingMode for " + player.getDisplayName() + " " + packet.mode);
			}

        	return packet;
        }
    }
}
