/*
 * Tracks which players have spear throwing turned off. setThrowableMode adds a player's UUID to
 * modes when disabling and removes it when enabling, so a UUID in modes means non-throwable.
 * loadConfig reads the client setting into both flags and clears modes.
 */
package bribemex.features;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import bribemex.BribeMexConfig;

import net.minecraft.entity.player.EntityPlayer;

public class ThrowableSpearState {

	public static boolean clientThrowable = true;
	public static boolean prevClientThrowable = true;
	
	public static void setThrowableMode(EntityPlayer player, boolean enable) {
		UUID id = player.getUniqueID();
		if (!enable) {
			if (!modes.contains(id)) {
				modes.add(id);
			}
		} else {
			modes.remove(id);
		}
	}

	public static final Set<UUID> modes = new HashSet<UUID>();

	public static void loadConfig() {
		// The current value serves as the default when the config entry is absent.
		ThrowableSpearState.prevClientThrowable = ThrowableSpearState.clientThrowable = 
				BribeMexConfig.config.get(BribeMexConfig.CATEGORY_MISC, "Throwable Spears", 
				ThrowableSpearState.clientThrowable).getBoolean();
		ThrowableSpearState.modes.clear();
	}
	
}
