// Stand-in for FML's cpw.mods.fml.common.FMLLog: formats and logs to the log4j logger "FML".
package cpw.mods.fml.common;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLLog
{
    private static final Logger LOGGER = LogManager.getLogger("FML");

    public static Logger getLogger()
    {
        return LOGGER;
    }

    public static void severe(String format, Object... data)
    {
        log(Level.ERROR, format, data);
    }

    public static void warning(String format, Object... data)
    {
        log(Level.WARN, format, data);
    }

    public static void info(String format, Object... data)
    {
        log(Level.INFO, format, data);
    }

    private static void log(Level level, String format, Object... data)
    {
        // Skips String.format when no arguments are given; FML always formats.
        LOGGER.log(level, data.length == 0 ? format : String.format(format, data));
    }
}
