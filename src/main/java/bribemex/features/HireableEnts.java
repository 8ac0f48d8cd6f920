/*
 * Lets a player hire an unhired Ent by right-clicking it with an Entish Draught of damage 2,
 * provided they have at least 600 Fangorn alignment and are pledged to Fangorn; the server then
 * hires it with a 20% chance per draught. The constructor creates the achievement and registers
 * the instance on the Forge event bus, so it must be constructed for the two event handlers to
 * run. On the client, an attempt that passes both checks stores a one-second expiry time and the
 * Ent's id in static fields. onInteract uses that time to block drinking the draught, and
 * attemptToHireEnt uses time and id to swallow repeated clicks on a hired Ent.
 */
package bribemex.features;

import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.Random;

import lotr.common.LOTRAchievement;
import lotr.common.LOTRLevelData;
import lotr.common.LOTRMod;
import lotr.common.LOTRPlayerData;
import lotr.common.entity.ai.LOTREntityAIFollowHiringPlayer;
import lotr.common.entity.ai.LOTREntityAIHiredRemainStill;
import lotr.common.entity.npc.LOTREntityEnt;
import lotr.common.entity.npc.LOTREntityTree;
import lotr.common.entity.npc.LOTRHiredNPCInfo;
import lotr.common.entity.npc.LOTRUnitTradeEntry;
import lotr.common.fac.LOTRAlignmentValues;
import lotr.common.fac.LOTRFaction;

import bribemex.core.Hooks;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityInteractEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class HireableEnts {

	public static LOTRAchievement hireEnt;

	public HireableEnts() {
		// A Fangorn-category achievement, restricted through setRequiresAlly to Fangorn and
		// awarded on a successful hire.
		hireEnt = new LOTRAchievement(LOTRAchievement.Category.FANGORN,
			5, new ItemStack(LOTRMod.sapling2, 1, 1), "hireEnt")
			.setRequiresAlly(new LOTRFaction[] { LOTRFaction.FANGORN });

		// The instance, not the class, is registered, which is what makes the two non-static
		// handlers receive events.
		MinecraftForge.EVENT_BUS.register(this);
	}

	/**
	 * Adds the hired-unit AI tasks to the given entity. Currently only
	 * operates on Ents.
	 */
	public static void handle(Entity entity) {
		if (entity instanceof LOTREntityEnt) {
			LOTREntityEnt ent = (LOTREntityEnt) entity;
			// Lower numbers take precedence in the task list, so remaining still outranks
			// following the hiring player.
			ent.tasks.addTask(1, new LOTREntityAIHiredRemainStill(ent));
			ent.tasks.addTask(3, new LOTREntityAIFollowHiringPlayer(ent));
		}
	}

	/**
	 * Prevents drinking an Entish Draught right after it was used to hire
	 * an Ent.
	 */
	@SubscribeEvent
	public void onInteract(PlayerInteractEvent event) {
		// Clicks on an Ent arrive as EntityInteractEvent instead, so only air clicks can start
		// drinking; this check ignores lastHiringID, so any draught is blocked during the window,
		// e.g. a hire at time 5000 blocks drinking until 6000.
		if (event.action == PlayerInteractEvent.Action.RIGHT_CLICK_AIR) {
			ItemStack stack = event.entityPlayer.getHeldItem();
			if (stack != null && stack.getItem() == LOTRMod.entDraught
				&& stack.getItemDamage() == 2
				&& lastHiringTime > System.currentTimeMillis()) {
				event.setCanceled(true);
			}
		}
	}

	/**
	 * Expiry time in milliseconds, written only on the client; the default of 0 means no window is
	 * open.
	 */
	private static long lastHiringTime;
	private static int lastHiringID;

	/**
	 * Special case to allow right-clicking on Ents.
	 */
	@SubscribeEvent(priority = EventPriority.HIGH)
	public void onEntityInteract(EntityInteractEvent event) {
		if (event.target instanceof LOTREntityEnt) {
			ItemStack stack = event.entityPlayer.getHeldItem();
			// The && terms bind before ||, so this admits either a damage-2 draught or a bowl; the
			// bowl reaches attemptToHireEnt only for its repeat-click suppression.
			if (stack != null
				&& (stack.getItem() == LOTRMod.entDraught
					&& stack.getItemDamage() == 2 || stack.getItem() == Items.bowl)
				&& attemptToHireEnt(event.entityPlayer, (LOTREntityEnt) event.target,
					stack)) {
				// Cancelling only on true lets ordinary Ent interaction run otherwise; HIGH
				// priority runs this before normal-priority handlers.
				event.setCanceled(true);
			}
		}
	}

	/**
	 * Sends the pledge-required chat message for the given faction.
	 */
	public static void notifyPledgeRequired(EntityPlayer entityplayer,
			LOTRFaction faction) {
		entityplayer.addChatMessage(new ChatComponentTranslation(
			"chat.lotr.requirePledge",
			new Object[] { faction.factionName() }));
	}

	/**
	 * Tries to hire the given Ent with an Entish Draught. Returns true if the
	 * interaction was handled.
	 */
	public static boolean attemptToHireEnt(EntityPlayer player, LOTREntityEnt ent,
			ItemStack stack) {
		LOTRHiredNPCInfo info = ent.hiredNPCInfo;
		// Only an Ent with no active hire and no hiring player can be hired; other Ents skip to
		// the suppression check.
		if (!info.isActive && info.getHiringPlayerUUID() == null) {
			if (stack.getItem() != LOTRMod.entDraught) {
				return false;
			}

			// Used both as the alignment threshold and as the cost in the trade entry.
			float cost = 600.0F;

			LOTRPlayerData pd = LOTRLevelData.getData(player);
			World world = player.worldObj;

			if (pd.getAlignment(LOTRFaction.FANGORN) < cost) {
				// Both sides run these checks, but only the server sends the message; returning
				// true still cancels the click.
				if (!world.isRemote) {
					LOTRAlignmentValues.notifyAlignmentNotHighEnough(player,
						cost, LOTRFaction.FANGORN);
				}
				return true;
			}

			if (pd.getPledgeFaction() != LOTRFaction.FANGORN) {
				if (!world.isRemote) {
					notifyPledgeRequired(player, LOTRFaction.FANGORN);
				}
				return true;
			}

			// The client cannot see the server's random roll, so it opens the window whatever the
			// outcome.
			if (world.isRemote) {
				lastHiringTime = System.currentTimeMillis() + 1000;
				lastHiringID = ent.getEntityId();
			}

			// Creative players keep the draught; others have it consumed through
			// Hooks.consumeItem, with a bowl passed as the leftover item.
			if (!player.capabilities.isCreativeMode) {
				Hooks.consumeItem(stack, player, new ItemStack(Items.bowl));
			}

			if (!world.isRemote) {
				Random rand = world.rand;

				// nextFloat gives [0, 1), so this succeeds about one time in five.
				if (rand.nextFloat() <= 0.2F) {
					if (world instanceof WorldServer) {
						int treeType = ent.getTreeType();
						int blockID = Block.getIdFromBlock(
							LOTREntityTree.WOOD_BLOCKS[treeType]);
						int meta = LOTREntityTree.WOOD_META[treeType];
						// For example, block id 17 and meta 0 give "blockdust_17_0".
						String particle = "blockdust_" + blockID + "_" + meta;
						// Half the Ent's size serves as the spread, centred at mid-height.
						float width = ent.width * 0.5f;
						float height = ent.height * 0.5f;
						((WorldServer) world).func_147487_a( // spawnParticle
							particle, ent.posX, ent.posY + height, ent.posZ, 100,
							width, height, width, 0.0D);
					}

					// This is what actually matters.
					LOTRUnitTradeEntry tradeEntry = new LOTRUnitTradeEntry(ent.getClass(),
						0, cost);
					tradeEntry.setTask(LOTRHiredNPCInfo.Task.WARRIOR);
					tradeEntry.setPledgeType(LOTRUnitTradeEntry.PledgeType.FACTION);
					ent.hiredNPCInfo.hireUnit(player, false, LOTRFaction.FANGORN,
						tradeEntry, null, null);

					LOTRLevelData.getData(player).addAchievement(hireEnt);

					// Volume is averaged with 1, so 0.6 becomes 0.8, and the pitch is lowered to
					// 80%.
					Block.SoundType sound = Blocks.leaves.stepSound;
					world.playSoundEffect(ent.posX, ent.posY + 0.5f, ent.posZ,
						sound.getBreakSound(), (sound.getVolume() + 1f) / 2f,
						sound.getPitch() * 0.8f);
				}
				else {
					// A failed attempt only plays a drink sound at pitch 0.9 to 1.0.
					ent.playSound("random.drink", 0.5f,
						rand.nextFloat() * 0.1f + 0.9f);
				}
			}

			// Returning true consumes the click whether or not the hire succeeded.
			return true;
		}

		// Matches only the Ent clicked within the last second, so the bowl left behind doesn't
		// trigger that Ent's own interaction.
		if (lastHiringID == ent.getEntityId()
			&& lastHiringTime > System.currentTimeMillis()) {
			// Suppress the interaction right after drinking from the bowl.
			return true;
		}

		return false;
	}
}
