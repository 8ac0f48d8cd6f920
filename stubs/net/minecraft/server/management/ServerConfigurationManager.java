// Stand-in for Minecraft 1.7.10's net.minecraft.server.management.ServerConfigurationManager: the player list.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

public class ServerConfigurationManager
{
    public final List<EntityPlayerMP> playerEntityList = new ArrayList<EntityPlayerMP>();

    /**
     * Does nothing here, unlike the real method.
     */
    public void updatePlayerPertinentChunks(EntityPlayerMP player) {}
}
