// Stand-in for the LOTR mod's lotr.common.LOTRConfig: only the members the mod calls.
package lotr.common;

public class LOTRConfig {
    public static boolean allowBannerProtection = true;
}
