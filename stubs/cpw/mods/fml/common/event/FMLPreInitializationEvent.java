// Stand-in for FML's cpw.mods.fml.common.event.FMLPreInitializationEvent: the config folder and the mod's suggested config file.
package cpw.mods.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent
{
    private final File modConfigurationDirectory;
    private final File suggestedConfigurationFile;

    /**
     * Given directly; FML names the suggested file after the mod id.
     */
    public FMLPreInitializationEvent(File modConfigurationDirectory, File suggestedConfigurationFile)
    {
        this.modConfigurationDirectory = modConfigurationDirectory;
        this.suggestedConfigurationFile = suggestedConfigurationFile;
    }

    public File getModConfigurationDirectory()
    {
        return modConfigurationDirectory;
    }

    public File getSuggestedConfigurationFile()
    {
        return suggestedConfigurationFile;
    }
}
