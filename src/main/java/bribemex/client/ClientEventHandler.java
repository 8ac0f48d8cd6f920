/*
 * Client-side handler on both the Forge and FML buses, created once by init. It draws its own tab
 * list and unit overlay, swaps the main menu for the notice once a run and keeps the server
 * informed of the player's spear mode. The spear mode goes out in full on connect and again on
 * each client tick where it changed.
 */
package bribemex.client;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;

import bribemex.ASMConfig;
import bribemex.BribeMex;
import bribemex.client.gui.GuiTOSNotice;
import bribemex.client.gui.GuiTabListOverlay;
import bribemex.client.gui.GuiUnitCountsOverlay;
import bribemex.client.gui.TosNoticeReader;
import bribemex.features.ThrowableSpearState;
import bribemex.features.halftroll.LOTRRenderHalfTrollThrower;
import bribemex.network.NetworkHandler;
import bribemex.network.SyncThrowableSpearPacket;
import bribemex.network.SyncUnitTrackingModePacket;
import bribemex.physics.PhysicsEntity;
import bribemex.physics.RenderPhysicsEntityFast;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * The client's part: the renderers, the HUD overlay, the tab list, the notice screen and the
 * spear mode and unit tracking sent to the server.
 */
public class ClientEventHandler
{
    /**
     * Per instance, and init creates one, so the notice replaces the menu at most once per run.
     */
    private boolean noticeShown;

    public static void init()
    {
        RenderingRegistry.registerEntityRenderingHandler(PhysicsEntity.class, new RenderPhysicsEntityFast());
        if (BribeMex.lotr_2)
        {
            LOTRRenderHalfTrollThrower.register();
        }
        // A single instance goes on both buses. The GUI and render events arrive on the Forge bus,
        // and the tick and connect events on the FML bus.
        ClientEventHandler handler = new ClientEventHandler();
        MinecraftForge.EVENT_BUS.register(handler);
        FMLCommonHandler.instance().bus().register(handler);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event)
    {
        // Only END, so the work runs once per client tick and not twice.
        if (event.phase != TickEvent.Phase.END) return;
        if (BribeMex.lotr_2) GuiUnitCountsOverlay.tick();
        // Sends only when the mode differs from the last one sent, and only while a player exists.
        if (ASMConfig.throwableSpearToggle && Minecraft.getMinecraft().thePlayer != null
            && ThrowableSpearState.clientThrowable != ThrowableSpearState.prevClientThrowable)
        {
            // Updated before sending, so each change is sent once. For example, false to true
            // sends one packet and later ticks send none until it changes again.
            ThrowableSpearState.prevClientThrowable = ThrowableSpearState.clientThrowable;
            NetworkHandler.networkWrapper.sendToServer(new SyncThrowableSpearPacket(ThrowableSpearState.clientThrowable));
        }
    }

    @SubscribeEvent
    public void onConnected(FMLNetworkEvent.ClientConnectedToServerEvent event)
    {
        if (ASMConfig.throwableSpearToggle)
        {
            // Sent on every connect whatever was last sent, so each server learns the mode at
            // join.
            NetworkHandler.networkWrapper.sendToServer(new SyncThrowableSpearPacket(ThrowableSpearState.clientThrowable));
        }
        if (GuiUnitCountsOverlay.unitcountsEnabled)
        {
            // Mode 1 is sent only when the unit counts overlay is enabled. Otherwise nothing is
            // sent.
            NetworkHandler.networkWrapper.sendToServer(new SyncUnitTrackingModePacket(1));
        }
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Pre event)
    {
        if (event.type == RenderGameOverlayEvent.ElementType.PLAYER_LIST && (ASMConfig.tabListSort || ASMConfig.tabListShowMaxPlayers))
        {
            // The default player list is cancelled and the mod's own is drawn instead whenever
            // either tab list option is on.
            event.setCanceled(true);
            GuiTabListOverlay.instance.renderPlayerlist(event.resolution.getScaledWidth());
        }
    }

    @SubscribeEvent
    public void onRenderOverlayPost(RenderGameOverlayEvent.Post event)
    {
        if (event.type == RenderGameOverlayEvent.ElementType.ALL && BribeMex.lotr_2 && GuiUnitCountsOverlay.unitcountsEnabled)
        {
            // Drawn in the Post phase of ALL, so the overlay goes on top of the finished HUD.
            GuiUnitCountsOverlay.render(event.resolution);
        }
    }

    /**
     * Shows the notice in place of the main menu once a run, when it is due.
     */
    @SubscribeEvent
    public void onGuiOpen(GuiOpenEvent event)
    {
        // TosNoticeReader.isDue is checked only after the noticeShown flag, so once the notice has
        // been shown it is not asked again.
        if (event.gui instanceof GuiMainMenu && !noticeShown && TosNoticeReader.isDue())
        {
            noticeShown = true;
            event.gui = new GuiTOSNotice();
        }
    }
}
