/*
 * Loads bribemex.cfg into static fields through one Forge Configuration that stays in config. load
 * reads the general entries, and on the client the HUD and far view settings. It then calls the
 * explosion and spear loadConfig methods, which read from the same open Configuration. It saves
 * only when some get call added a missing entry or a default.
 */
package bribemex;

import cpw.mods.fml.common.FMLCommonHandler;

import java.io.File;

import bribemex.client.LOTRGuiElements;
import bribemex.client.gui.GuiUnitCountsOverlay;
import bribemex.farview.METChunkProviderClient;
import bribemex.features.ThrowableSpearState;
import bribemex.physics.ExplosionPhysicsSettings;

import net.minecraftforge.common.config.Configuration;

/**
 * The settings of bribemex.cfg. Loading them also runs the loadConfig methods of the features
 * that keep their own settings in the same file.
 */
public class BribeMexConfig
{
    /**
     * Kept open so the loadConfig calls made from load can read and add entries to the same file
     * before the single save.
     */
    public static Configuration config;

    public static final String CATEGORY_GENERAL = "general";
    public static final String CATEGORY_HUDELEMENTS = "hud elements";
    public static final String CATEGORY_MISC = "misc";
    public static final String CATEGORY_EXPLOSION_PHYSICS = "explosion physics";
    public static final String CATEGORY_FAR_VIEW = "far view";

    /**
     * 0 turns the notice off, 1 shows it on demand and 2 always shows it. TosNoticeReader.isDue
     * reads it.
     */
    public static int tosNotice = 2;
    /**
     * TosNoticeReader parses this as milliseconds. Text that is not a number makes the notice due.
     */
    public static String reenableNoticeTime = "0";
    public static boolean fixMountsRunningAway = true;
    public static boolean unitTracking = true;
    public static boolean verticalSlabs = true;
    public static boolean updateCheck = true;
    // Empty turns the update check off.
    public static String updateCheckAddress = "";
    public static float conquestDecay = 3600.0F;
    public static int debug = 0;

    /**
     * Most defaults are the fields' current values, so a missing entry is written as the value
     * already in memory.
     */
    public static void load(File file)
    {
        config = new Configuration(file);
        config.load();

        // Unlike the others, the default is the literal 2 rather than the field's current value.
        tosNotice = config.get(CATEGORY_GENERAL, "Show TOS Notice", 2, "0 = Disabled, 1 = Enables on demand, 2 = Enabled").getInt();
        reenableNoticeTime = config.get(CATEGORY_GENERAL, "Reenable Notice Time", "0").getString();
        fixMountsRunningAway = config.get(CATEGORY_GENERAL, "Fix Mounts Running Away", fixMountsRunningAway).getBoolean();
        unitTracking = config.get(CATEGORY_GENERAL, "Unit Tracking", unitTracking).getBoolean();
        verticalSlabs = config.get(CATEGORY_GENERAL, "Vertical Slabs", verticalSlabs).getBoolean();
        updateCheck = config.get(CATEGORY_GENERAL, "Update Check", updateCheck).getBoolean();
        updateCheckAddress = config.get(CATEGORY_GENERAL, "Update Check Address", updateCheckAddress, "URL of a text whose first line is the latest version").getString();
        // Configuration stores the value as a double, and the cast to float can round a precise
        // value.
        conquestDecay = (float)config.get(CATEGORY_GENERAL, "Conquest Decay", (double)conquestDecay).getDouble();
        debug = config.get(CATEGORY_GENERAL, "Debug", debug).getInt();

        // The client's own settings: a dedicated server has none of the game's client classes.
        if (FMLCommonHandler.instance().getSide().isClient())
        {
            // Read before the overlay's settings, which depend on it.
            LOTRGuiElements.autoAdjust = config.get(CATEGORY_HUDELEMENTS, "Auto Adjust", LOTRGuiElements.autoAdjust).getBoolean();
            // Runs after autoAdjust is read, because the overlay's settings depend on it.
            GuiUnitCountsOverlay.loadConfig();
            METChunkProviderClient.loadConfig();
        }
        // Runs on both sides, after the client section.
        ExplosionPhysicsSettings.loadConfig();
        ThrowableSpearState.loadConfig();

        if (config.hasChanged())
        {
            // On a first run every get adds its entry, so the file is written with all defaults.
            config.save();
        }
    }
}
