/*
 * Server-side FML listener that registers itself on the FML bus when constructed. Each tick it
 * drives mount tracking, the holiday date cache and per-world unit monitoring. On logout it puts a
 * player's feature states back to defaults. On login it sends update notices and the
 * conquest-decay sync. Every action is gated by its config option, and most also by lotr_2.
 */
package bribemex.events;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;

import bribemex.ASMConfig;
import bribemex.BribeMex;
import bribemex.BribeMexConfig;
import bribemex.block.VerticalSlab;
import bribemex.command.CommandConquestDecay;
import bribemex.command.CommandEntityStack;
import bribemex.features.LOTRDateCache;
import bribemex.features.PlayerRidingTracker;
import bribemex.features.ThrowableSpearState;
import bribemex.features.UnitMonitor;
import bribemex.network.NetworkHandler;
import bribemex.network.SyncConquestDecayPacket;
import bribemex.network.UpdateAvailablePacket;
import bribemex.proxy.UpdateCheck;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

public class ServerEventsFML
{
    public ServerEventsFML()
    { FMLCommonHandler.instance().bus().register(this); }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event)
    {
        // check all mounts
        if (BribeMex.lotr_2 && BribeMexConfig.fixMountsRunningAway) PlayerRidingTracker.processEvent(true);
        // The date cache is refreshed every server tick, but only in holiday mode 1.
        if (BribeMex.lotr_2 && ASMConfig.lotrHolidays == 1) LOTRDateCache.updateDates();
    }

    /**
     * WorldTickEvent fires in both phases and on both sides, so the filter limits monitoring to
     * one server-side pass per world per tick.
     */
    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event)
    { if (BribeMex.lotr_2 && BribeMexConfig.unitTracking && event.phase == TickEvent.Phase.START && event.side == Side.SERVER) UnitMonitor.tick(event.world); }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event)
    {
        EntityPlayer player = event.player;
        // Vertical slabs go off, throwable spears go back on, unit tracking drops to 0, the
        // entity-stack setting is dropped, and the player leaves the riding tracker.
        if (BribeMexConfig.verticalSlabs) VerticalSlab.setVerticalMode(player, false); // vertical slabs
        if (BribeMex.lotr_2 && ASMConfig.throwableSpearToggle) ThrowableSpearState.setThrowableMode(player, true); // throwable spears
        if (BribeMex.lotr_2 && BribeMexConfig.unitTracking) UnitMonitor.setUnitTrackingMode(player, 0); // unit tracking
        if (ASMConfig.entityStackCommand && CommandEntityStack.entitystack_states != null) CommandEntityStack.entitystack_states.remove(player.getUniqueID()); // entity stack config
        if (BribeMex.lotr_2 && BribeMexConfig.fixMountsRunningAway) PlayerRidingTracker.leave(player); // mount tracking
    }
    
    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event)
    {
    	// The update notice goes out both as a chat line and as a packet, and only to players
    	// canNotify accepts.
    	if (BribeMexConfig.updateCheck && UpdateCheck.LATEST != null && UpdateCheck.canNotify(event.player))
    	{
    		event.player.addChatMessage(UpdateCheck.notifyUpdate(false));
    		NetworkHandler.networkWrapper.sendTo(new UpdateAvailablePacket(), (EntityPlayerMP) event.player);
    	}
		// The sync packet is sent only when the configured decay differs from 3600 and
		// syncConqDecay returns true.
		if (BribeMexConfig.conquestDecay != 3600.0F && CommandConquestDecay.syncConqDecay())
			NetworkHandler.networkWrapper.sendTo(new SyncConquestDecayPacket(), (EntityPlayerMP)event.player);
    }
}
