/*
 * Starts the mod as Forge would, by calling its annotated lifecycle handlers reflectively. It then
 * checks config reading, event-bus and channel registration, entity and renderer registration, and
 * the saving and reloading of settings per world. One parameterized test reruns a full start
 * inside a class loader that hides client or LOTR packages. It shows the mod starts on a dedicated
 * server or without LOTR. Loader.loadedMods, the config fields and the buses are static, so each
 * test sets the parts it relies on.
 */
package bribemex;

import static org.junit.jupiter.api.Assertions.*;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;

import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import lotr.common.world.biome.LOTRBiome;
import lotr.common.world.spawning.LOTREventSpawner.EventChance;
import lotr.common.world.spawning.LOTRInvasions;

import bribemex.features.LOTREventControl;
import bribemex.features.halftroll.LOTREntityHalfTrollThrower;
import bribemex.features.halftroll.LOTRRenderHalfTrollThrower;
import bribemex.network.NetworkHandler;
import bribemex.physics.ExplosionPhysicsSettings;
import bribemex.physics.HandleExplosion;
import bribemex.physics.PhysicsEntity;
import bribemex.physics.RenderPhysicsEntityFast;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class BribeMexTest
{
    /**
     * JUnit gives each test a fresh temporary directory, so config files and save roots start
     * empty.
     */
    @TempDir
    File dir;

    /**
     * Calls every public method marked Mod.EventHandler whose first parameter is exactly the
     * event's class. A handler declared for a supertype of the event is not called.
     */
    static void fire(Object mod, Object event) throws Exception
    {
        for (Method method : mod.getClass().getMethods())
        {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) method.invoke(mod, event);
        }
    }

    /**
     * Reduces a bus's listeners to the simple class names of their targets, so tests can check
     * registration without the instances.
     */
    static Set<String> targets(EventBus bus)
    {
        Set<String> names = new HashSet<String>();
        for (EventBus.Listener listener : bus.listeners) names.add(listener.target.getClass().getSimpleName());
        return names;
    }

    @Test
    void startsAsForgeDoesWithItsConfigFiles() throws Exception
    {
        // Writes a config with decay 1800, debug 2 and a physics factor of 0.5 before preInit
        // reads it.
        File cfg = new File(dir, "bribemex.cfg");
        Files.write(cfg.toPath(), ("general {\n    D:\"Conquest Decay\"=1800.0\n    I:Debug=2\n}\n"
            + "\"explosion physics\" {\n    D:\"Explosion Physics Factor\"=0.5\n}\n").getBytes(StandardCharsets.UTF_8));
        // Leaves most ASM entries out of the file on purpose, so the test can check below that
        // they are written back.
        Files.write(new File(dir, "bribemex-ASM.properties").toPath(), "tabListSort=false\nsmoothEntityMovement=3\n".getBytes(StandardCharsets.UTF_8));
        // Marks LOTR as loaded and the side as client, so both the LOTR and the client
        // registrations run.
        Loader.loadedMods.add("lotr");
        FMLCommonHandler.instance().side = Side.CLIENT;
        DimensionManager.setCurrentSaveRootDirectory(dir);
        // A server with one world exists before the server-start event fires.
        new MinecraftServer().worldServers.add(new WorldServer());

        BribeMex mod = new BribeMex();
        fire(mod, new FMLPreInitializationEvent(dir, cfg));
        fire(mod, new FMLInitializationEvent());
        fire(mod, new FMLServerStartedEvent());

        assertTrue(BribeMex.lotr_2);
        assertEquals(1800.0F, BribeMexConfig.conquestDecay);
        assertEquals(2, BribeMexConfig.debug);
        // The factor is kept as a percentage: 0.5 in the file reads as 50.
        assertEquals(50, HandleExplosion.explosionPhysicsFactor);
        assertFalse(ASMConfig.tabListSort);
        assertEquals(3, ASMConfig.smoothEntityMovement);
        // Entries missing from the properties file are written back with their defaults.
        assertTrue(new String(Files.readAllBytes(new File(dir, "bribemex-ASM.properties").toPath()), StandardCharsets.UTF_8).contains("throwableSpearToggle=true"));

        assertTrue(targets(MinecraftForge.EVENT_BUS).containsAll(Arrays.asList("HandleExplosion", "FastTravelHandler", "HireableEnts", "BribeMex", "ClientEventHandler")));
        assertTrue(targets(FMLCommonHandler.instance().bus()).containsAll(Arrays.asList("ServerEventsFML", "ClientEventHandler")));
        // One handler per message that NetworkHandler registers; each key joins the class name and
        // the side that handles it.
        assertEquals(4, NetworkHandler.networkWrapper.handlers.size());
        assertNotNull(NetworkHandler.networkWrapper.handlers.get("bribemex.network.SyncThrowableSpearPacket@SERVER"));
        assertNotNull(NetworkHandler.networkWrapper.handlers.get("bribemex.network.UpdateAvailablePacket@CLIENT"));
        // Entities are registered under names with the mod-id prefix.
        assertEquals("bribemex.PhysicsEntity", EntityList.classToStringMapping.get(PhysicsEntity.class));
        assertEquals("bribemex.HalfTrollThrower", EntityList.classToStringMapping.get(LOTREntityHalfTrollThrower.class));
        assertTrue(RenderManager.instance.entityRenderMap.get(PhysicsEntity.class) instanceof RenderPhysicsEntityFast);
        assertTrue(RenderManager.instance.entityRenderMap.get(LOTREntityHalfTrollThrower.class) instanceof LOTRRenderHalfTrollThrower);
        // The server start took the biomes' event defaults.
        assertNotNull(LOTREventControl.table.get(LOTRBiome.shire));
    }

    /**
     * Loads classes as the system loader does, but none under the packages left out, as an install
     * without them has none.
     */
    static class Without extends ClassLoader
    {
        /**
         * Package prefixes whose classes this loader refuses to define.
         */
        final String[] left;

        Without(String... left)
        {
            // The parent is the system loader's parent, so the application's classes are not found
            // upward. findClass then defines them afresh here, where the hidden prefixes apply,
            // while JDK classes still come from the parent.
            super(ClassLoader.getSystemClassLoader().getParent());
            this.left = left;
        }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException
        {
            // A prefix match, so lotr. hides every LOTR class, lotr.client. included. Because any
            // class defined here resolves its references through this loader, the hiding reaches
            // every class the run touches.
            for (String prefix : left) if (name.startsWith(prefix)) throw new ClassNotFoundException(name);
            try (InputStream in = ClassLoader.getSystemResourceAsStream(name.replace('.', '/') + ".class"))
            {
                if (in == null) throw new ClassNotFoundException(name);
                // Defines the class from the same bytes the system loader would use. Each run's
                // new loader gives every class fresh statics, apart from what the outer test run
                // holds.
                byte[] bytes = ByteStreams.toByteArray(in);
                return defineClass(name, bytes, 0, bytes.length);
            }
            catch (IOException e)
            {
                throw new ClassNotFoundException(name, e);
            }
        }

        @Override
        protected URL findResource(String name)
        {
            // Resource files are served from the system path with no hiding, so they stay visible
            // even under hidden packages.
            return ClassLoader.getSystemResource(name);
        }
    }

    /**
     * Each row gives client, lotr and the space-separated prefixes to hide: a server with LOTR
     * lacks the client packages, a client without LOTR lacks all of LOTR, and a server without
     * LOTR lacks both.
     */
    @ParameterizedTest
    @CsvSource({ "false, true, net.minecraft.client. lotr.client.", "true, false, lotr.", "false, false, net.minecraft.client. lotr." })
    void startsWithThePackagesAnInstallHas(boolean client, boolean lotr, String left) throws Throwable
    {
        // Loads this test class again through the hiding loader and calls that copy's startAs, so
        // the whole run resolves classes within that loader.
        Method start = new Without(left.split(" ")).loadClass(BribeMexTest.class.getName()).getDeclaredMethod("startAs", File.class, boolean.class, boolean.class);
        start.setAccessible(true);
        try
        {
            start.invoke(null, dir, client, lotr);
        }
        catch (InvocationTargetException e)
        {
            // Unwraps the reflection wrapper so the test reports the real assertion failure or
            // class-loading error.
            throw e.getCause();
        }
    }

    /**
     * Runs in the classes of an install: preInit, init, server start, a login, a server tick and a world save.
     */
    static void startAs(File dir, boolean client, boolean lotr) throws Exception
    {
        if (lotr) Loader.loadedMods.add("lotr");
        // The side is set before preInit, which decides from it which handlers to register.
        FMLCommonHandler.instance().side = client ? Side.CLIENT : Side.SERVER;
        DimensionManager.setCurrentSaveRootDirectory(dir);
        MinecraftServer server = new MinecraftServer();
        WorldServer world = new WorldServer();
        server.worldServers.add(world);
        BribeMex mod = new BribeMex();
        fire(mod, new FMLPreInitializationEvent(dir, new File(dir, "bribemex.cfg")));
        fire(mod, new FMLInitializationEvent());
        fire(mod, new FMLServerStartedEvent());
        // Building the handler with the player gives the player a connection, so the login and
        // tick listeners have a connected player to act on.
        EntityPlayerMP player = new EntityPlayerMP(world, "Steve");
        new NetHandlerPlayServer(server, new NetworkManager(false), player);
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        FMLCommonHandler.instance().bus().post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.START, world));
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));
        // Client classes are named only inside ClientFrame, so a server run never loads that class
        // and never reaches its hidden references.
        if (client) ClientFrame.run();

        // Each check ties a registration to whether LOTR or the client side is present in this
        // run.
        assertEquals(lotr, BribeMex.lotr_2);
        assertEquals(lotr, targets(MinecraftForge.EVENT_BUS).contains("HireableEnts"));
        assertEquals(client, targets(MinecraftForge.EVENT_BUS).contains("ClientEventHandler"));
        assertEquals(lotr, EntityList.stringToClassMapping.containsKey("bribemex.HalfTrollThrower"));
        // A first start writes both config files with their defaults, the client's own settings on a client only.
        String cfg = new String(Files.readAllBytes(new File(dir, "bribemex.cfg").toPath()), StandardCharsets.UTF_8);
        // The spear setting is common, so it appears on every side.
        assertTrue(cfg.contains("Throwable Spears"));
        assertEquals(client, cfg.contains("far view"));
        assertTrue(new File(dir, "bribemex-ASM.properties").exists());
    }

    /**
     * A client tick and a HUD render, as the game gives each frame, in a world with a player; a class
     * of its own, as a server has none of the classes it names.
     */
    static class ClientFrame
    {
        static void run()
        {
            // Builds the client's world and player before posting, so the client listeners see a
            // frame with a player in it.
            Minecraft mc = new Minecraft();
            mc.theWorld = new WorldClient();
            mc.thePlayer = new EntityClientPlayerMP(mc.theWorld, "Steve");
            mc.theWorld.spawnEntityInWorld(mc.thePlayer);
            FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(0, new ScaledResolution(mc, 854, 480), RenderGameOverlayEvent.ElementType.ALL));
        }
    }

    @Test
    void aBadAsmEntryKeepsItsValueAndTheOthersAreRead() throws Exception
    {
        // Points the ASM config at a file in the temp directory, so init reads and rewrites it
        // there.
        ASMConfig.file = new File(dir, "bribemex-ASM.properties");
        // lotrHolidays gets a value that is not a number, placed before two valid entries.
        Files.write(ASMConfig.file.toPath(), "lotrHolidays=two\nthrowableSpearToggle=false\nsmoothEntityMovement=2\n".getBytes(StandardCharsets.UTF_8));
        ASMConfig.init();
        // The bad entry leaves lotrHolidays at 1, and the entries after it are still read.
        assertEquals(1, ASMConfig.lotrHolidays);
        assertFalse(ASMConfig.throwableSpearToggle);
        assertEquals(2, ASMConfig.smoothEntityMovement);
        // An entry absent from the file is written back with its default.
        assertTrue(new String(Files.readAllBytes(ASMConfig.file.toPath()), StandardCharsets.UTF_8).contains("entityStackCommand=true"));
    }

    @Test
    void eachWorldBeginsFromTheDefaults() throws Exception
    {
        // Set directly because this test fires no preInit, and the LOTR event paths depend on it.
        BribeMex.lotr_2 = true;
        BribeMex mod = new BribeMex();
        File world1 = new File(dir, "World1");
        // The save root decides which world's settings the server start loads and the save writes.
        DimensionManager.setCurrentSaveRootDirectory(world1);
        fire(mod, new FMLServerStartedEvent());
        // Changes World1's shire invasions, tundra bandit chance and physics factor, then marks
        // both stores dirty so the save writes them.
        LOTREventControl.addOrSetInvasion(LOTRBiome.shire, LOTRInvasions.MORDOR, EventChance.COMMON, true);
        LOTREventControl.setBanditChance(LOTRBiome.tundra, EventChance.COMMON);
        LOTREventControl.markDirty();
        HandleExplosion.explosionPhysicsFactor = 20;
        ExplosionPhysicsSettings.needsSave = true;
        // Calls the save handler directly with no event object.
        mod.onWorldSave(null);

        DimensionManager.setCurrentSaveRootDirectory(new File(dir, "World2"));
        fire(mod, new FMLServerStartedEvent());
        // World2 has no saved settings, so it starts from the defaults: no common shire invasion,
        // tundra bandits back at rare, and the configured physics factor.
        assertNull(LOTREventControl.table.get(LOTRBiome.shire).invasionsByChance.get(EventChance.COMMON));
        assertEquals(EventChance.RARE, LOTRBiome.tundra.getBanditChance());
        assertEquals(ExplosionPhysicsSettings.explosionPhysicsFactor, HandleExplosion.explosionPhysicsFactor);

        DimensionManager.setCurrentSaveRootDirectory(world1);
        // Returning to World1 reloads what its save wrote, so all three changes come back.
        fire(mod, new FMLServerStartedEvent());
        assertEquals(Arrays.asList(LOTRInvasions.MORDOR), LOTREventControl.table.get(LOTRBiome.shire).invasionsByChance.get(EventChance.COMMON));
        assertEquals(EventChance.COMMON, LOTRBiome.tundra.getBanditChance());
        assertEquals(20, HandleExplosion.explosionPhysicsFactor);
    }
}
