// Stand-in for Minecraft 1.7.10's net.minecraft.util.Util: the OS type from os.name.
package net.minecraft.util;

import java.util.Locale;

public class Util
{
    public static enum EnumOS { LINUX, SOLARIS, WINDOWS, OSX, UNKNOWN }

    public static EnumOS getOSType()
    {
        String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        if (os.contains("win")) return EnumOS.WINDOWS;
        if (os.contains("mac")) return EnumOS.OSX;
        if (os.contains("solaris") || os.contains("sunos")) return EnumOS.SOLARIS;
        if (os.contains("linux") || os.contains("unix")) return EnumOS.LINUX;
        return EnumOS.UNKNOWN;
    }
}
