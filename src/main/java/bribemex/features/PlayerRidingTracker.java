package bribemex.features;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

/**
 * Keeps the mount each player rides, so that a mount its rider got off or logged out from stops
 * where it is instead of running away.
 */
public class PlayerRidingTracker
{
    public static final Map<UUID, Entity> mounts = new HashMap<UUID, Entity>();

    public static void processEvent(boolean serverTick)
    {
        MinecraftServer server = MinecraftServer.getServer();
        if (!serverTick || server == null) return;
        for (EntityPlayerMP player : server.getConfigurationManager().playerEntityList)
        {
            if (player.ridingEntity != null) mounts.put(player.getUniqueID(), player.ridingEntity);
            else leave(player);
        }
    }

    public static void leave(EntityPlayer player)
    {
        Entity mount = mounts.remove(player.getUniqueID());
        if (mount != null)
        {
            mount.motionX = 0.0D;
            mount.motionZ = 0.0D;
        }
    }
}
