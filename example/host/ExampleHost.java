/*
 * Runs the mod outside a game: it writes a config folder, creates a client, a server and one
 * world, then fires the mod's lifecycle events by reflection in load order. It then logs a player
 * in, runs ticks with movement packets and a spear mode change, sets off an explosion by hand and
 * steps the thrown blocks, saves and logs out. After each stage it prints the mod's static state:
 * config values, bus listeners, registered entities, chat, positions and entity counts. All of
 * this state is static, so each stage sees what the stages before it left.
 */
package host;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Map;

import bribemex.ASMConfig;
import bribemex.BribeMex;
import bribemex.BribeMexConfig;
import bribemex.core.HooksNetwork;
import bribemex.core.HooksPhysics;
import bribemex.features.ThrowableSpearState;
import bribemex.features.UnitMonitor;
import bribemex.network.NetworkHandler;
import bribemex.physics.PhysicsEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.client.C03PacketPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.Explosion;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.event.world.WorldEvent;

/**
 * The example host: plays the game's part on the stand-ins. It loads the mod as Forge does, with a
 * config folder of its own, logs one player in, runs a few ticks and prints what the mod did.
 * Usage: ExampleHost [folder] (default target/example).
 */
public class ExampleHost
{
    /** Calls the mod's @Mod.EventHandler method that takes this event, as FML does. */
    static void fire(Object mod, Object event) throws Exception
    {
        // getMethods lists only public methods, inherited ones included, so a handler must be
        // public to be found.
        for (Method method : mod.getClass().getMethods())
        {
            // The match is on the event's exact class, so a handler that declares a superclass of
            // the event is not called. Every matching method is invoked, not just the first.
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) method.invoke(mod, event);
        }
    }

    /**
     * The steps run in a fixed order. Config files exist before preInit, the loaded-mod list and
     * side are set before the events that read them, and the world and player exist before the
     * login and tick events.
     */
    public static void main(String[] args) throws Exception
    {
        // Set before anything logs, because log4j reads this property when it first initializes.
        System.setProperty("log4j.configurationFile", new File("example/log4j2.xml").getAbsolutePath());
        // With no argument everything goes under target/example relative to the working directory.
        File dir = new File(args.length > 0 ? args[0] : "target/example");
        File config = new File(dir, "config");
        config.mkdirs();
        // The latest version, at an address the config names.
        File latest = new File(dir, "latest.txt");
        // Rewritten on every run, so it always holds 1.1. The cfg below points the update check at
        // this file's file: URI.
        try (PrintWriter out = new PrintWriter(latest)) { out.println("1.1"); }
        File cfg = new File(config, "bribemex.cfg");
        // Written only when absent, so edits to bribemex.cfg survive later runs. Entries it leaves
        // out get their defaults when BribeMexConfig.load saves.
        if (!cfg.exists())
        {
            try (PrintWriter out = new PrintWriter(cfg))
            {
                out.println("general {\n    S:\"Update Check Address\"=" + latest.toURI() + "\n    D:\"Conquest Decay\"=1800.0\n}");
            }
        }

        // The game: a client with an integrated server, LOTR loaded.
        Loader.loadedMods.add("lotr");
        // CLIENT makes getSide().isClient() true, so init registers ClientEventHandler and the
        // config loads the client's HUD settings.
        FMLCommonHandler.instance().side = Side.CLIENT;
        DimensionManager.setCurrentSaveRootDirectory(new File(dir, "saves/World1"));
        Minecraft mc = new Minecraft();
        MinecraftServer server = new MinecraftServer();
        WorldServer world = new WorldServer();
        // The server gets exactly one world, which every later world event and tick uses.
        server.worldServers.add(world);

        BribeMex mod = new BribeMex();
        // Fired in the order preInit, init, serverStarted. preInit sets lotr_2 and loads both
        // config files, and init depends on those.
        fire(mod, new FMLPreInitializationEvent(config, cfg));
        fire(mod, new FMLInitializationEvent());
        fire(mod, new FMLServerStartedEvent());
        System.out.println("== BribeMex " + BribeMex.VERSION + " loaded; lotr " + BribeMex.lotr_2 + ", celeritas " + BribeMex.celeritas);
        System.out.println("bribemex.cfg: conquest decay " + BribeMexConfig.conquestDecay + ", TOS notice " + BribeMexConfig.tosNotice + ", update check " + BribeMexConfig.updateCheckAddress);
        System.out.println("bribemex-ASM.properties: tab list sort " + ASMConfig.tabListSort + ", spear toggle " + ASMConfig.throwableSpearToggle + ", smooth movement " + ASMConfig.smoothEntityMovement);
        // Lists, for each bus, every registered listener as class.method, showing what init
        // subscribed.
        printHandlers("Forge bus", MinecraftForge.EVENT_BUS);
        printHandlers("FML bus", FMLCommonHandler.instance().bus());
        System.out.println("messages: " + NetworkHandler.networkWrapper.handlers.keySet());
        for (Object entry : EntityList.classToStringMapping.entrySet())
        {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>)entry;
            // For each entity class registered through EntityRegistry, prints its name and the
            // renderer the client side registered for it.
            System.out.println("entity " + e.getValue() + ": " + ((Class<?>)e.getKey()).getSimpleName() + ", rendered by " + RenderManager.instance.entityRenderMap.get(e.getKey()).getClass().getSimpleName());
        }

        // The main menu: the notice is due on a first start.
        mc.displayGuiScreen(new GuiMainMenu());
        // Tells whether onGuiOpen replaced the main menu. Show TOS Notice defaults to 2, which
        // TosNoticeReader.isDue treats as always due.
        System.out.println("== main menu shows " + mc.currentScreen.getClass().getSimpleName());
        // Clears the screen so later steps run with no GUI open.
        mc.displayGuiScreen(null);

        // Steve logs in.
        EntityPlayerMP player = new EntityPlayerMP(world, "Steve");
        // Placed at y 64, standing on the 7 by 7 stone floor that is set at y 63 from -3 to 3.
        player.setPosition(0.5D, 64.0D, 0.5D);
        // The handler collects the packets sent to the player and any kick reason, and both are
        // printed later.
        NetHandlerPlayServer handler = new NetHandlerPlayServer(server, new NetworkManager(false), player);
        // Added to the player list and spawned before the login event, so handlers that walk the
        // player list find him.
        server.getConfigurationManager().playerEntityList.add(player);
        world.spawnEntityInWorld(player);
        for (int x = -3; x <= 3; ++x) for (int z = -3; z <= 3; ++z) world.setBlock(x, 63, z, Blocks.stone);
        mc.theWorld = new WorldClient();
        // The client player must be set before any client tick, because onClientTick sends the
        // spear mode only while thePlayer is non-null.
        mc.thePlayer = new EntityClientPlayerMP(mc.theWorld, "Steve");
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
        // Triggers onConnected, which sends the current spear mode and, if the unit overlay is
        // enabled, unit tracking mode 1 to the server.
        FMLCommonHandler.instance().bus().post(new FMLNetworkEvent.ClientConnectedToServerEvent());
        // Prints how many chat messages the login produced and the text of the first one.
        System.out.println("== Steve logged in; chat: " + player.chat.size() + " message(s)" + (player.chat.isEmpty() ? "" : ": " + player.chat.get(0).getUnformattedText()));
        System.out.println("client conquest decay " + BribeMexConfig.conquestDecay + ", unit tracking mode " + UnitMonitor.modes.get(player.getUniqueID()));

        // A few ticks: Steve walks, turns his spears to single throw, and a creeper goes off.
        ThrowableSpearState.clientThrowable = false;
        // The client first echoes the position the server has for it.
        HooksNetwork.processPlayer(handler, new C03PacketPlayer(player.posX, player.posY, player.posY + 1.62D, player.posZ, 0.0F, 0.0F, true, true, false));
        // Each tick follows a game tick's order: server and world tick start, the network tick,
        // the player's move, then the client tick end, where a changed spear mode is sent.
        for (int tick = 0; tick < 3; ++tick)
        {
            FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            FMLCommonHandler.instance().bus().post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.START, world));
            handler.onNetworkTick();
            HooksNetwork.onNetworkTick(handler);
            // Each move asks for 0.2 more on x. If every move is accepted, x goes 0.5, 0.7, 0.9,
            // 1.1.
            HooksNetwork.processPlayer(handler, new C03PacketPlayer(player.posX + 0.2D, player.posY, player.posY + 1.62D, player.posZ, 90.0F, 0.0F, true, true, true));
            FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
        // Prints x to one decimal, the kick reason if there is one, and whether the server holds
        // the player in ThrowableSpearState.modes.
        System.out.println("== after 3 ticks Steve is at x " + String.format("%.1f", player.posX) + ", kicked: " + handler.kickReason + ", spears locked: " + ThrowableSpearState.modes.contains(player.getUniqueID()));

        // A wall 3 wide and 3 high at x 4 to 6, z 0, y 63 to 65, with grass on its top row and
        // stone below.
        for (int x = 4; x <= 6; ++x) for (int y = 63; y <= 65; ++y) world.setBlock(x, y, 0, y == 65 ? Blocks.grass : Blocks.stone);
        // Centred on the wall's middle block (5, 64, 0), size 3, with no exploding entity.
        Explosion explosion = new Explosion(world, null, 5.5D, 64.5D, 0.5D, 3.0F);
        // Start is posted before any blocks are listed, as in a real detonation.
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start(world, explosion));
        // All 9 wall blocks are listed as affected, and each is counted through incrementBlock as
        // it is added.
        for (int x = 4; x <= 6; ++x) for (int y = 63; y <= 65; ++y)
        {
            explosion.affectedBlockPositions.add(new ChunkPosition(x, y, 0));
            HooksPhysics.incrementBlock(true, world.getBlock(x, y, 0));
        }
        // After the affected list is complete, postDetonate turns the counted blocks into thrown
        // entities.
        HooksPhysics.postDetonate(explosion, world);
        int thrown = 0;
        // Counts over an array copy of the entity list.
        for (Object entity : world.loadedEntityList.toArray()) if (entity instanceof PhysicsEntity) ++thrown;
        System.out.println("== explosion threw " + thrown + " blocks; packets to Steve: " + handler.sentPackets.size());
        // Each tick copies the list to an array, so updates that kill or add entities do not
        // change the list while it is being walked.
        for (int tick = 0; tick < 100; ++tick) for (Object entity : world.loadedEntityList.toArray()) if (entity instanceof PhysicsEntity) world.updateEntity((PhysicsEntity)entity);
        int left = 0;
        // Counts the thrown blocks that are not dead after 100 ticks.
        for (Object entity : world.loadedEntityList) if (entity instanceof PhysicsEntity && !((PhysicsEntity)entity).isDead) ++left;
        System.out.println("after 100 ticks " + left + " still fly; landing sounds played: " + world.sounds.size());

        // Triggers onWorldSave, which saves the explosion settings and, with lotr_2 set, the event
        // control table.
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedOutEvent(player));
        // Shows what the logout left behind for this player's UUID in the spear and unit tracking
        // state.
        System.out.println("== Steve logged out; spears locked: " + ThrowableSpearState.modes.contains(player.getUniqueID()) + ", unit tracking: " + UnitMonitor.modes.get(player.getUniqueID()));
    }

    /**
     * Builds a single line listing each listener's target class and method name, in registration
     * order.
     */
    static void printHandlers(String name, EventBus bus)
    {
        StringBuilder text = new StringBuilder(name + ":");
        for (EventBus.Listener listener : bus.listeners)
        {
            text.append(' ').append(listener.target.getClass().getSimpleName()).append('.').append(listener.method.getName());
        }
        System.out.println(text);
    }
}
