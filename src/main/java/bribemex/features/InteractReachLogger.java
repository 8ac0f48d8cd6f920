/*
 * Sends a player a chat line comparing an interaction distance with the maximum reach, in the form
 * "Reach: d1 [d2] Max: r". Each distance turns gold when past reach and red when past reach plus
 * buffer. With BribeMexConfig.debug at 2 or more, a second distance is added, measured by
 * getDistanceToEntity, with a buffer of LOTR's melee look width plus the target's collision
 * border.
 */
package bribemex.features;

import lotr.common.item.LOTRWeaponStats;

import bribemex.BribeMexConfig;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

public class InteractReachLogger {
	/**
	 * For example, 3.14159 becomes 314.159, rounds to 314 and ends as 3.14.
	 */
	private static double trim(double val) {
		// Round to 2 decimals.
		return Math.round(val * 100) / 100.0;
	}

	private static ChatComponentText getComponent(double distance, double reach,
			double buffer) {
		ChatComponentText chat = new ChatComponentText(trim(distance) + " ");
		if (distance > reach) {
			// With reach 5 and buffer 1, 4.9 stays uncoloured, 5.5 turns gold and 6.5 turns red.
			chat.getChatStyle().setColor(distance > reach + buffer
				? EnumChatFormatting.RED : EnumChatFormatting.GOLD);
		}
		return chat;
	}

	public static void verboseInteractReach(EntityPlayerMP player, Entity target,
			double reach, double distanceSq, double buffer) {
		// Callers pass a squared distance, so the root is taken before comparing it with reach.
		double distance = Math.sqrt(distanceSq);
		ChatComponentText chat = new ChatComponentText("Reach: ");
		chat.appendSibling(getComponent(distance, reach, buffer));
		if (BribeMexConfig.debug >= 2) {
			distance = player.getDistanceToEntity(target);
			chat.appendSibling(getComponent(distance, reach,
				LOTRWeaponStats.getMeleeExtraLookWidth()
					+ target.getCollisionBorderSize()));
		}
		chat.appendSibling(new ChatComponentText("Max: " + trim(reach)));
		player.addChatMessage(chat);
	}

}
