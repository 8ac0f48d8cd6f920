package bribemex;

import static org.junit.jupiter.api.Assertions.*;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import lotr.common.world.biome.LOTRBiome;

import bribemex.features.LOTREventControl;
import bribemex.features.halftroll.LOTREntityHalfTrollThrower;
import bribemex.features.halftroll.LOTRRenderHalfTrollThrower;
import bribemex.network.NetworkHandler;
import bribemex.physics.HandleExplosion;
import bribemex.physics.PhysicsEntity;
import bribemex.physics.RenderPhysicsEntityFast;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BribeMexTest
{
    @TempDir
    File dir;

    static void fire(Object mod, Object event) throws Exception
    {
        for (Method method : mod.getClass().getMethods())
        {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) method.invoke(mod, event);
        }
    }

    static Set<String> targets(EventBus bus)
    {
        Set<String> names = new HashSet<String>();
        for (EventBus.Listener listener : bus.listeners) names.add(listener.target.getClass().getSimpleName());
        return names;
    }

    @Test
    void startsAsForgeDoesWithItsConfigFiles() throws Exception
    {
        File cfg = new File(dir, "bribemex.cfg");
        Files.write(cfg.toPath(), ("general {\n    D:\"Conquest Decay\"=1800.0\n    I:Debug=2\n}\n"
            + "\"explosion physics\" {\n    D:\"Explosion Physics Factor\"=0.5\n}\n").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "bribemex-ASM.properties").toPath(), "tabListSort=false\nsmoothEntityMovement=3\n".getBytes(StandardCharsets.UTF_8));
        Loader.loadedMods.add("lotr");
        FMLCommonHandler.instance().side = Side.CLIENT;
        DimensionManager.setCurrentSaveRootDirectory(dir);
        new MinecraftServer().worldServers.add(new WorldServer());

        BribeMex mod = new BribeMex();
        fire(mod, new FMLPreInitializationEvent(dir, cfg));
        fire(mod, new FMLInitializationEvent());
        fire(mod, new FMLServerStartedEvent());

        assertTrue(BribeMex.lotr_2);
        assertEquals(1800.0F, BribeMexConfig.conquestDecay);
        assertEquals(2, BribeMexConfig.debug);
        assertEquals(50, HandleExplosion.explosionPhysicsFactor);
        assertFalse(ASMConfig.tabListSort);
        assertEquals(3, ASMConfig.smoothEntityMovement);
        // Entries missing from the properties file are written back with their defaults.
        assertTrue(new String(Files.readAllBytes(new File(dir, "bribemex-ASM.properties").toPath()), StandardCharsets.UTF_8).contains("throwableSpearToggle=true"));

        assertTrue(targets(MinecraftForge.EVENT_BUS).containsAll(Arrays.asList("HandleExplosion", "FastTravelHandler", "HireableEnts", "BribeMex", "ClientEventHandler")));
        assertTrue(targets(FMLCommonHandler.instance().bus()).containsAll(Arrays.asList("ServerEventsFML", "ClientEventHandler")));
        assertEquals(4, NetworkHandler.networkWrapper.handlers.size());
        assertNotNull(NetworkHandler.networkWrapper.handlers.get("bribemex.network.SyncThrowableSpearPacket@SERVER"));
        assertNotNull(NetworkHandler.networkWrapper.handlers.get("bribemex.network.UpdateAvailablePacket@CLIENT"));
        assertEquals("bribemex.PhysicsEntity", EntityList.classToStringMapping.get(PhysicsEntity.class));
        assertEquals("bribemex.HalfTrollThrower", EntityList.classToStringMapping.get(LOTREntityHalfTrollThrower.class));
        assertTrue(RenderManager.instance.entityRenderMap.get(PhysicsEntity.class) instanceof RenderPhysicsEntityFast);
        assertTrue(RenderManager.instance.entityRenderMap.get(LOTREntityHalfTrollThrower.class) instanceof LOTRRenderHalfTrollThrower);
        // The server start took the biomes' event defaults.
        assertNotNull(LOTREventControl.table.get(LOTRBiome.shire));
    }

    @Test
    void withoutLotrNorClientOnlyTheCommonPartsStart() throws Exception
    {
        Loader.loadedMods.clear();
        MinecraftForge.EVENT_BUS.listeners.clear();
        EntityList.classToStringMapping.clear();
        LOTREventControl.table.clear();
        FMLCommonHandler.instance().side = Side.SERVER;
        DimensionManager.setCurrentSaveRootDirectory(dir);
        BribeMex mod = new BribeMex();
        fire(mod, new FMLPreInitializationEvent(dir, new File(dir, "bribemex.cfg")));
        fire(mod, new FMLInitializationEvent());
        fire(mod, new FMLServerStartedEvent());

        assertFalse(BribeMex.lotr_2);
        assertFalse(targets(MinecraftForge.EVENT_BUS).contains("HireableEnts"));
        assertFalse(targets(MinecraftForge.EVENT_BUS).contains("ClientEventHandler"));
        assertNull(EntityList.classToStringMapping.get(LOTREntityHalfTrollThrower.class));
        assertTrue(LOTREventControl.table.isEmpty());
        // A first start writes both config files with their defaults.
        assertTrue(new File(dir, "bribemex.cfg").exists());
        assertTrue(new File(dir, "bribemex-ASM.properties").exists());
    }
}
