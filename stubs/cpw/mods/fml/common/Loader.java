// Stand-in for FML's cpw.mods.fml.common.Loader: answers isModLoaded from a set of mod ids the host fills.
package cpw.mods.fml.common;

import java.util.HashSet;
import java.util.Set;

public class Loader
{
    /** The ids of the mods loaded in this run; the host fills it. */
    public static final Set<String> loadedMods = new HashSet<String>();

    public static boolean isModLoaded(String modid)
    {
        return loadedMods.contains(modid);
    }
}
