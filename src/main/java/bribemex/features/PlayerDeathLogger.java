/*
 * Writes one info log line per death giving the entity name, the dimension name and block
 * coordinates floored from the position. It logs for server worlds, and for a client world only
 * when no local server is running, so a singleplayer death is not logged twice.
 */
package bribemex.features;

import cpw.mods.fml.common.FMLLog;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.MathHelper;

public class PlayerDeathLogger {

	public static void logDeath(EntityLivingBase player) {
		if (!player.worldObj.isRemote || 
				(MinecraftServer.getServer() == null || !MinecraftServer.getServer().isServerRunning())) {
			FMLLog.getLogger().info(player.getCommandSenderName()+ " died in " + 
					player.worldObj.provider.getDimensionName() + " at " + 
					MathHelper.floor_double(player.posX) + " " + 
					MathHelper.floor_double(player.posY) + " " + 
					MathHelper.floor_double(player.posZ));
		}
	}
}
