// Stand-in for Forge's net.minecraftforge.common.DimensionManager: the save folder, a plain field the host sets.
package net.minecraftforge.common;

import java.io.File;

public class DimensionManager
{
    private static File currentSaveRootDirectory;

    public static File getCurrentSaveRootDirectory()
    {
        return currentSaveRootDirectory;
    }

    public static void setCurrentSaveRootDirectory(File dir)
    {
        currentSaveRootDirectory = dir;
    }
}
