/*
 * Loads bribemex-ASM.properties into public static fields, one property per name in the names
 * array. init reads the file if it exists and layers pending propertiesChange entries on top. It
 * then parses each value into its field as an int or a boolean. Entries that are missing are
 * filled in from the field's current value. The file is rewritten when it did not exist, when
 * changes were applied or when entries were missing.
 */
package bribemex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;

/**
 * The settings of bribemex-ASM.properties. Each property is named after its field here.
 */
public class ASMConfig
{
    /**
     * The initial values are the defaults that init writes back for missing entries.
     */
    public static boolean tabListSort = true;
    public static boolean tabListShowMaxPlayers = true;
    public static int lotrHolidays = 1;
    public static boolean throwableSpearToggle = true;
    public static boolean entityStackCommand = true;
    public static int smoothEntityMovement = 0;
    public static boolean alwaysAbsorbPiercingProjectiles = false;
    public static boolean projectilePatchesReqClient = true;
    public static boolean allyProjectilesPassAllies = true;

    /**
     * Entries (name to value) that the next init() writes into the file before reading it.
     */
    public static Map<String, String> propertiesChange;

    /**
     * Relative to the working directory. BribeMex.preInit replaces it with a path in the mod
     * config folder before calling init.
     */
    public static File file = new File("config", "bribemex-ASM.properties");

    /**
     * Each name must match a public static field here, since getField finds only public ones. Any
     * field that is not an int is read as a boolean.
     */
    private static final String[] names = { "tabListSort", "tabListShowMaxPlayers", "lotrHolidays", "throwableSpearToggle", "entityStackCommand",
        "smoothEntityMovement", "alwaysAbsorbPiercingProjectiles", "projectilePatchesReqClient", "allyProjectilesPassAllies" };

    public static void init()
    {
        Properties properties = new Properties();
        // A missing file counts as changed, so the first run writes every entry with its default.
        boolean changed = !file.exists();
        if (!changed)
        {
            try (InputStream input = new FileInputStream(file))
            {
                properties.load(input);
            }
            catch (IOException e)
            {
                // A failed read still goes on: entries that did not load count as missing and are
                // written back with current values.
                LogManager.getLogger().error("Could not read " + file, e);
            }
        }
        if (propertiesChange != null && !propertiesChange.isEmpty())
        {
            // Merged after loading, so pending changes override the file's values.
            properties.putAll(propertiesChange);
            changed = true;
        }
        // Cleared so the changes apply once. A later init reads them back from the file.
        propertiesChange = null;

        for (String name : names)
        {
            try
            {
                Field field = ASMConfig.class.getField(name);
                String value = properties.getProperty(name);
                if (value == null)
                {
                    // A missing entry is written back with the current value as its default.
                    properties.setProperty(name, String.valueOf(field.get(null)));
                    changed = true;
                }
                else if (field.getType() == int.class)
                {
                    // Trimmed first, so " 2 " gives 2. Text that is not a number throws and is
                    // caught below.
                    field.setInt(null, Integer.parseInt(value.trim()));
                }
                else
                {
                    // Boolean.parseBoolean never throws: only "true" in any case gives true, and
                    // "yes" or "1" gives false.
                    field.setBoolean(null, Boolean.parseBoolean(value.trim()));
                }
            }
            catch (ReflectiveOperationException | NumberFormatException e)
            {
                // A bad entry keeps its current value; the others are still read.
                LogManager.getLogger().error("Bad entry " + name + " in " + file, e);
            }
        }

        if (changed)
        {
            // getAbsoluteFile makes sure there is a parent directory to create even when the path
            // is a bare file name.
            file.getAbsoluteFile().getParentFile().mkdirs();
            try (OutputStream output = new FileOutputStream(file))
            {
                // store rewrites the whole file from the merged properties.
                properties.store(output, "BribeMex ASM settings");
            }
            catch (IOException e)
            {
                LogManager.getLogger().error("Could not write " + file, e);
            }
        }
    }
}
