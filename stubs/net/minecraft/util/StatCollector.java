// Stand-in for Minecraft 1.7.10's net.minecraft.util.StatCollector: translates from the mod's en_US.lang.
package net.minecraft.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StatCollector
{
    private static Map<String, String> table;

    private static synchronized Map<String, String> table()
    {
        if (table == null)
        {
            table = new HashMap<String, String>();
            // Reads only this one file, so keys from anywhere else come back unchanged.
            try (InputStream in = StatCollector.class.getResourceAsStream("/assets/bribemex/lang/en_US.lang"))
            {
                if (in != null)
                {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    String line;
                    while ((line = reader.readLine()) != null)
                    {
                        int eq = line.indexOf('=');
                        if (line.startsWith("#") || eq <= 0) continue;
                        table.put(line.substring(0, eq).trim(), line.substring(eq + 1));
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return table;
    }

    public static String translateToLocal(String key)
    {
        String s = table().get(key);
        return s == null ? key : s;
    }

    public static String translateToLocalFormatted(String key, Object... args)
    {
        String s = translateToLocal(key);
        try
        {
            return String.format(s, args);
        }
        catch (Exception e)
        {
            // The real class returns the text prefixed with Format error instead.
            return s;
        }
    }
}
