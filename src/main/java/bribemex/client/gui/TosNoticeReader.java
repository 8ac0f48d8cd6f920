package bribemex.client.gui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import bribemex.BribeMexConfig;

import org.apache.logging.log4j.LogManager;

/**
 * Reads the notice shipped at /assets/bribemex/notice.txt: a "time=" line with the notice's
 * date in milliseconds, then sections [left], [right], [config] ("category/name=value") and
 * [asm] ("name=value"), one entry per line. Lines starting with # are skipped.
 */
public class TosNoticeReader
{
    public static final String path = "/assets/bribemex/notice.txt";

    public static long time;
    public static final List<String> linesLeft = new ArrayList<String>();
    public static final List<String> linesRight = new ArrayList<String>();
    public static final List<String> configChanges = new ArrayList<String>();
    public static final List<String> configChangesASM = new ArrayList<String>();

    static
    {
        read(TosNoticeReader.class.getResourceAsStream(path));
    }

    public static void read(InputStream input)
    {
        List<String> section = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8)))
        {
            for (String line; (line = reader.readLine()) != null;)
            {
                if (line.startsWith("#")) continue;
                if (line.startsWith("time=")) time = Long.parseLong(line.substring(5).trim());
                else if (line.equals("[left]")) section = linesLeft;
                else if (line.equals("[right]")) section = linesRight;
                else if (line.equals("[config]")) section = configChanges;
                else if (line.equals("[asm]")) section = configChangesASM;
                // Blank lines are kept in the text, and skipped among config entries.
                else if (section != null && (section == linesLeft || section == linesRight || !line.trim().isEmpty())) section.add(line);
            }
        }
        catch (IOException | RuntimeException e)
        {
            LogManager.getLogger().error("Could not read the notice " + path, e);
        }
    }

    /**
     * Always with the setting at 2; at 1 only for a notice newer than the time it was last
     * turned to on-demand.
     */
    public static boolean isDue()
    {
        if (BribeMexConfig.tosNotice == 2) return true;
        try
        {
            return BribeMexConfig.tosNotice == 1 && time > Long.parseLong(BribeMexConfig.reenableNoticeTime.trim());
        }
        catch (NumberFormatException e)
        {
            return true;
        }
    }
}
