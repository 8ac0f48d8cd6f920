// Stand-in for Minecraft 1.7.10's net.minecraft.crash.CrashReportCategory: named sections, each the result of a Callable.
package net.minecraft.crash;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class CrashReportCategory
{
    public final String name;
    public final Map<String, String> sections = new LinkedHashMap<String, String>();

    public CrashReportCategory(CrashReport report, String name)
    {
        this.name = name;
    }

    public void addCrashSectionCallable(String key, Callable callable)
    {
        try
        {
            // A repeated key replaces its earlier section here, while Minecraft keeps both
            // entries.
            sections.put(key, String.valueOf(callable.call()));
        }
        catch (Throwable t)
        {
            sections.put(key, "~~ERROR~~ " + t);
        }
    }
}
