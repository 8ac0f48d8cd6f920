/*
 * The mod's entry class, driven by three FML lifecycle events and one world-save subscription.
 * preInit detects other mods and classes into static flags, then loads the ASM properties and
 * bribemex.cfg. init sets up networking, handlers and entities, plus the LOTR-dependent and
 * client-only parts, reading those flags and settings. serverStarted resets the per-world settings
 * to defaults and loads them, and onWorldSave writes them back.
 */
package bribemex;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.registry.EntityRegistry;

import java.io.File;

import bribemex.client.ClientEventHandler;
import bribemex.events.ServerEventsFML;
import bribemex.farview.FastCraftInfo;
import bribemex.features.HireableEnts;
import bribemex.features.LOTREventControl;
import bribemex.features.halftroll.LOTREntityHalfTrollThrower;
import bribemex.features.isolated.FastTravelHandler;
import bribemex.network.NetworkHandler;
import bribemex.physics.ExplosionPhysicsSettings;
import bribemex.physics.HandleExplosion;
import bribemex.physics.PhysicsEntity;
import bribemex.proxy.UpdateCheck;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

/**
 * "after:lotr" makes FML load this mod after lotr when lotr is present, without requiring it.
 */
@Mod(modid = BribeMex.MODID, name = "BribeMex", version = BribeMex.VERSION, dependencies = "after:lotr")
public class BribeMex
{
    public static final String MODID = "bribemex";
    public static final String VERSION = "1.0";

    /**
     * Set once in preInit and read as static flags elsewhere, so they are false before preInit
     * runs.
     */
    public static boolean lotr_2;
    public static boolean celeritas;
    public static boolean celeritasOld;
    public static boolean hodgepodge;
    public static boolean astikoor;
    public static boolean customNpcs;

    private static boolean hasClass(String name)
    {
        try
        {
            // initialize is false, so this only checks that the class exists and runs none of its
            // static code.
            Class.forName(name, false, BribeMex.class.getClassLoader());
            return true;
        }
        catch (ClassNotFoundException e)
        {
            return false;
        }
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
        lotr_2 = Loader.isModLoaded("lotr");
        celeritas = hasClass("org.embeddedt.embeddium.impl.render.chunk.map.ChunkTrackerHolder");
        // Checked only when the newer class is absent, so celeritas and celeritasOld are never
        // both true.
        celeritasOld = !celeritas && hasClass("me.jellysquid.mods.sodium.client.render.chunk.map.ChunkTrackerHolder");
        hodgepodge = Loader.isModLoaded("hodgepodge");
        astikoor = Loader.isModLoaded("astikoor");
        customNpcs = Loader.isModLoaded("customnpcs");
        FastCraftInfo.hasFastcraft = hasClass("fastcraft.X");

        // Set before init() and before the cfg load, so the ASM file sits in the mod config
        // folder.
        ASMConfig.file = new File(event.getModConfigurationDirectory(), "bribemex-ASM.properties");
        ASMConfig.init();
        BribeMexConfig.load(event.getSuggestedConfigurationFile());
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
    {
        // Networking is set up first; the client handler registered below sends packets through
        // networkWrapper.
        NetworkHandler.init();
        new ServerEventsFML();
        new HandleExplosion();
        new FastTravelHandler();
        // Registers this instance for onWorldSave on the Forge bus.
        MinecraftForge.EVENT_BUS.register(this);

        // Mod entity ids 0 and 1 must stay distinct. Both entities have tracking range 64, and
        // updates go out every 20 ticks here and every 3 for the thrower.
        EntityRegistry.registerModEntity(PhysicsEntity.class, "PhysicsEntity", 0, this, 64, 20, true);
        if (lotr_2)
        {
            new HireableEnts();
            EntityRegistry.registerModEntity(LOTREntityHalfTrollThrower.class, "HalfTrollThrower", 1, this, 64, 3, true);
        }
        // Client-only because ClientEventHandler uses renderer and GUI classes.
        if (FMLCommonHandler.instance().getSide().isClient())
        {
            ClientEventHandler.init();
        }
        // updateCheck comes from the cfg loaded in preInit.
        if (BribeMexConfig.updateCheck)
        {
            UpdateCheck.check();
        }
    }

    @Mod.EventHandler
    public void serverStarted(FMLServerStartedEvent event)
    {
        // Each world begins from the defaults, then loads its own files.
        if (lotr_2)
        {
            // The biomes' defaults are taken once, before any world edits them.
            if (LOTREventControl.table.isEmpty()) LOTREventControl.initializeDefaults();
            // Reset to defaults before loading, so a server started later in the same run does not
            // keep values from the previous world.
            LOTREventControl.setDefaults();
            LOTREventControl.load();
        }
        // The same reset-then-load order as above.
        ExplosionPhysicsSettings.setFromDefaults();
        ExplosionPhysicsSettings.load();
    }

    /**
     * Runs on every world's save event, so with several worlds loaded these settings are written
     * more than once per save.
     */
    @SubscribeEvent
    public void onWorldSave(WorldEvent.Save event)
    {
        ExplosionPhysicsSettings.save();
        if (lotr_2)
        {
            LOTREventControl.save();
        }
    }
}
