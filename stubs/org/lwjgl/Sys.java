// Stand-in for LWJGL 2's org.lwjgl.Sys: only the members this mod calls.
package org.lwjgl;

public class Sys
{
    public static boolean openURL(String url)
    {
        return false;
    }
}
