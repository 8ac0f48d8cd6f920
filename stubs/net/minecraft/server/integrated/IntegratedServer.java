// Stand-in for Minecraft 1.7.10's net.minecraft.server.integrated.IntegratedServer: the single-player save folder name.
package net.minecraft.server.integrated;

public class IntegratedServer
{
    private final String folderName;

    public IntegratedServer(String folderName)
    {
        this.folderName = folderName;
    }

    public String getFolderName() { return folderName; }
}
