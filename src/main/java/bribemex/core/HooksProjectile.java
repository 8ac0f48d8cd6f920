/*
 * Static helpers for projectile handling. They cover which projectiles send their position early,
 * which LOTR projectiles count as piercing, and per-projectile lists of entities already struck so
 * that a piercing projectile skips them on later ticks. They also cover client-side hit
 * acceptance, batched entity-destroy packets, and a spear-mode check for gate use. The hit lists
 * live in two static maps keyed by projectile entity ID, one per side chosen by worldObj.isRemote,
 * each with a flag that lets lookups be skipped. addToBlackList fills an entry,
 * allowProjectileTarget reads it and resetBlacklist removes it.
 */
package bribemex.core;

import cpw.mods.fml.relauncher.ReflectionHelper;

import gnu.trove.list.TIntList;
import gnu.trove.list.array.TIntArrayList;
import gnu.trove.map.TIntObjectMap;
import gnu.trove.map.hash.TIntObjectHashMap;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import lotr.common.LOTRMod;
import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.entity.projectile.LOTREntityCrossbowBolt;
import lotr.common.entity.projectile.LOTREntityProjectileBase;
import lotr.common.entity.projectile.LOTREntitySpear;
import lotr.common.entity.projectile.LOTREntityThrowingAxe;
import lotr.common.item.LOTRItemSpear;
import lotr.common.item.LOTRWeaponStats;

import bribemex.ASMConfig;
import bribemex.BribeMex;
import bribemex.features.ThrowableSpearState;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityFishHook;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.S13PacketDestroyEntities;
import net.minecraft.util.DamageSource;
import net.minecraft.util.IntHashMap;
import net.minecraft.util.MovingObjectPosition;
import net.minecraftforge.common.ForgeHooks;

public class HooksProjectile
{
	/**
	 * Reflective handle to the entity's last-damage value, resolved once at class load; findField
	 * tries each listed name in turn.
	 */
	private static Field field_lastDamage = ReflectionHelper.findField(EntityLivingBase.class, new String[] {"lastDamage", "field_110153_bc"});
	/**
	 * Resolved lazily, on the first bounce in addToBlackList.
	 */
	private static Field field_ticksInAir;
	
	/**
	 * True for vanilla arrows and fishing hooks, and for any LOTR projectile only while lotr_2 is
	 * set.
	 */
	public static boolean sendLocationEarly(Entity projectile)
	{
		if (projectile instanceof EntityArrow ||
				 projectile instanceof EntityFishHook ||
				 (BribeMex.lotr_2 &&
				  projectile instanceof LOTREntityProjectileBase)) return true;
		return false;
	}
	
	/**
	 * On the client only spears, crossbow bolts and throwing axes pierce; on the server any
	 * projectile that is still alive does.
	 */
	public static boolean piercingProjectile(LOTREntityProjectileBase projectile)
	{
		return projectile.worldObj.isRemote ?
			   projectile instanceof LOTREntitySpear ||
			   projectile instanceof LOTREntityCrossbowBolt ||
			   projectile instanceof LOTREntityThrowingAxe :
			   !projectile.isDead;
	}
	
	/**
	 * With alwaysAbsorbPiercingProjectiles on, no list is touched and the projectile bounces back
	 * instead. Its velocity is reversed and cut to a tenth (motionX 2.0 becomes -0.2), its yaw is
	 * turned 180 degrees and ticksInAir is reset to 0. Otherwise the target's ID is recorded for
	 * this projectile on the current side.
	 */
	public static void addToBlackList(LOTREntityProjectileBase projectile, Entity target)
	{
		if (ASMConfig.alwaysAbsorbPiercingProjectiles)
		{
			projectile.motionX *= -0.10;
			projectile.motionY *= -0.10;
			projectile.motionZ *= -0.10;
			projectile.rotationYaw += 180.0F;
			projectile.prevRotationYaw += 180.0F;
			try
			{
				// A reflection failure is printed and swallowed; the reversed motion and yaw set
				// above stay in place.
				if (field_ticksInAir == null) field_ticksInAir = ReflectionHelper.findField(LOTREntityProjectileBase.class, new String[] {"ticksInAir"});
			    field_ticksInAir.setInt(projectile, 0);
			}
			catch (Exception e) { e.printStackTrace(); }
			return;
		}
		if (projectile.worldObj.isRemote)
		{
			// The side's flag is raised before the list is filled, so allowProjectileTarget starts
			// consulting the map for this side.
			hasMultiTarget_client = true;
			TIntList list = projectileTargetBlacklist_client.get(projectile.getEntityId());
			if (list == null)
			{
				list = new TIntArrayList();
				list.add(target.getEntityId());
				projectileTargetBlacklist_client.put(projectile.getEntityId(), list);
			}
			list.add(target.getEntityId());
		}
		else
		{
			hasMultiTarget_server = true;
			TIntList list = projectileTargetBlacklist_server.get(projectile.getEntityId());
			if (list == null)
			{
				list = new TIntArrayList();
				list.add(target.getEntityId());
				projectileTargetBlacklist_server.put(projectile.getEntityId(), list);
			}
			list.add(target.getEntityId());
		}
	}
	
	/**
	 * Projectile entity ID to the IDs of entities it must not hit again, with one map per side.
	 */
	private static TIntObjectMap<TIntList> projectileTargetBlacklist_server = new TIntObjectHashMap<TIntList>();
	private static TIntObjectMap<TIntList> projectileTargetBlacklist_client = new TIntObjectHashMap<TIntList>();
	/**
	 * Each flag is true while its side may hold entries; resetBlacklist recomputes it from the
	 * map's emptiness.
	 */
	private static boolean hasMultiTarget_server = false;
	private static boolean hasMultiTarget_client = false;
	
	public static void resetBlacklist(LOTREntityProjectileBase projectile)
	{
		// Clears this projectile's entry on its own side. A side's flag stays set while that side
		// still holds entries.
		if (projectile.worldObj.isRemote)
        {
			if (projectileTargetBlacklist_client.containsKey(projectile.getEntityId()))
				projectileTargetBlacklist_client.remove(projectile.getEntityId());
			hasMultiTarget_client = !projectileTargetBlacklist_client.isEmpty();
        }
		else
		{
			if (projectileTargetBlacklist_server.containsKey(projectile.getEntityId()))
				projectileTargetBlacklist_server.remove(projectile.getEntityId());
			hasMultiTarget_server = !projectileTargetBlacklist_server.isEmpty();
		}
	}
	
	/**
	 * Checks run in order: a non-collidable target is refused, and the shooter itself is always
	 * accepted. The shooter's mount is refused only when projectilePatchesReqClient is set. Small
	 * NPCs the shooting NPC may not attack are refused; a 0.6 by 1.8 humanoid qualifies, while
	 * anything 1.0 wide or 2.5 tall does not. Lastly, entities already on this projectile's list
	 * are refused.
	 */
	public static boolean allowProjectileTarget(Entity target, Entity projectile)
	{
		// basic invulnerabiltity checks
		if (!target.canBeCollidedWith()) return false;
		
		// Stays null for other projectile types, so every shooter-based rule below is skipped.
		Entity shooter = null;
		
		if (projectile instanceof EntityArrow)
		{
		    shooter = ((EntityArrow)projectile).shootingEntity;
		}
		else if (BribeMex.lotr_2 &&
				 projectile instanceof LOTREntityProjectileBase)
		{
			shooter = ((LOTREntityProjectileBase)projectile).shootingEntity;
		}
		if (target == shooter) return true;
		
		if (shooter != null && target == shooter.ridingEntity && ASMConfig.projectilePatchesReqClient) return false;
		
		// Pass through NPCs that are not considered hostile by shooter
		if (ASMConfig.allyProjectilesPassAllies && BribeMex.lotr_2 &&
			(target instanceof LOTREntityNPC || (target.riddenByEntity instanceof LOTREntityNPC && target instanceof EntityLivingBase)) &&
		    target.width < 1.0F && target.height < 2.5F &&
		    shooter instanceof LOTREntityNPC &&
		    !LOTRMod.canNPCAttackEntity((EntityCreature)shooter, (EntityLivingBase)target, false))
		{
			return false;
		}
		
		// hit boxes collided on a previous tick
		if (!ASMConfig.alwaysAbsorbPiercingProjectiles && BribeMex.lotr_2)
		{
			if (hasMultiTarget_client && projectile.worldObj.isRemote)
			{
				if (projectileTargetBlacklist_client.containsKey(projectile.getEntityId()))
				{
					TIntList list = projectileTargetBlacklist_client.get(projectile.getEntityId());
					if (list.contains(target.getEntityId())) return false;
			    }
			}
			else if (hasMultiTarget_server)
			{
				if (projectileTargetBlacklist_server.containsKey(projectile.getEntityId()))
				{
					TIntList list = projectileTargetBlacklist_server.get(projectile.getEntityId());
					if (list.contains(target.getEntityId())) return false;
			    }
			}
		}
		
		return true;
	}
	
	/**
	 * On a client-side living entity, this decides whether a hit would land without changing
	 * health. A Forge cancel, invulnerability or zero health refuses the hit. In the first half of
	 * the hurt cooldown (maxHurtResistantTime 20 and hurtResistantTime 15 > 10), only damage above
	 * the stored last damage gets through. Otherwise the cooldown restarts. Server-side or
	 * non-living entities take the normal attackEntityFrom path.
	 */
	public static boolean attackEntityFromReplace(Entity entity, DamageSource ds, float damage)
	{
		if (entity.worldObj.isRemote && entity instanceof EntityLivingBase)
		{
			EntityLivingBase target = (EntityLivingBase) entity;
			if (ForgeHooks.onLivingAttack(target, ds, damage)) return false;
			
			if (target.isEntityInvulnerable()) return false;
			if (target.getHealth() <= 0.0F) return false;
			
			if (target.hurtResistantTime > target.maxHurtResistantTime / 2.0F)
            {
                try { if (damage <= field_lastDamage.getFloat(target)) return false; else field_lastDamage.setFloat(target, damage); } catch (Exception e) { e.printStackTrace(); }
            }
            else target.hurtResistantTime = target.maxHurtResistantTime;
			
			// Stores this hit as the baseline that the next hit during the cooldown must exceed.
			try { field_lastDamage.setFloat(target, damage); } catch (Exception e) { e.printStackTrace(); }
			return true;
		}
		return entity.attackEntityFrom(ds, damage);
	}
	
	/**
	 * Drains the queue into destroy packets of at most 127 IDs each; 300 queued IDs go out as 127,
	 * 127 and 46. IDs are removed from the queue as they are copied, so the loop ends once it is
	 * empty.
	 */
	public static void handleEntityRemovalQueue(EntityPlayerMP player, List<Integer> entityRemovalQueue)
	{
		while (!entityRemovalQueue.isEmpty())
        {
            int[] entityIDs = new int[Math.min(entityRemovalQueue.size(), 127)];
            Iterator<Integer> iterator = entityRemovalQueue.iterator();
            for (int j = 0; iterator.hasNext() && j < entityIDs.length; ++j)
            {
                entityIDs[j] = iterator.next();
                iterator.remove();
            }
            player.playerNetServerHandler.sendPacket(new S13PacketDestroyEntities(entityIDs));
        }
	}
	
	/**
	 * Takes the entity out of the world, then out of the pending spawn set, then out of the ID
	 * map.
	 */
	public static void forceRemoveEntity(Entity entity, IntHashMap entityHashSet, Set entitySpawnQueue)
	{
		entity.worldObj.removeEntity(entity);
		entitySpawnQueue.remove(entity);
		entityHashSet.removeObject(entity.getEntityId());
	}
	
	/**
	 * Assumes mop.entityHit is non-null. A burning arrow sets its target alight for 5, except
	 * endermen.
	 */
	public static void setTargetFireIfBurning(EntityArrow arrow, MovingObjectPosition mop)
	{
		if (arrow.isBurning() && !(mop.entityHit instanceof EntityEnderman)) mop.entityHit.setFire(5);
	}
	
	/**
	 * A player is in locked mode exactly while their UUID is in ThrowableSpearState.modes.
	 */
	public static boolean isLockedMode(EntityPlayer player)
	{
		return ThrowableSpearState.modes.contains(player.getUniqueID());
	}
	
	/**
	 * Spears in locked mode are refused; any other item is decided by
	 * LOTRWeaponStats.isRangedWeapon, which is also reached with a null item.
	 */
	public static boolean cancelGateActivation(ItemStack item, EntityPlayer player)
	{
		// disable locked single throw mode from opening gates
		if (item != null && item.getItem() instanceof LOTRItemSpear &&
		    isLockedMode(player)) return false;
		
		return LOTRWeaponStats.isRangedWeapon(item);
	}
}
