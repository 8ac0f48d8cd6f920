/*
 * Reshapes explosions and turns some of their blocks into thrown physics entities. The Forge start
 * event shrinks or scales the blast and resets the non-air counter. onExplosionDetonate reads that
 * counter later, after the explosion has gathered its affected positions. It may force or cancel
 * block damage, trims the crater through performHoleFactor, sends the explosion packet to nearby
 * players, then turns a random share of eligible solid or fire blocks into PhysicsEntity
 * instances, removing each converted position from the explosion's own list. The static fields are
 * shared settings; the derived ones (the squared warg distance and particleFactorActual) must be
 * recomputed whenever their inputs change.
 */
package bribemex.physics;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lotr.common.LOTRBannerProtection;
import lotr.common.LOTRConfig;
import lotr.common.LOTRMod;
import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.entity.npc.LOTREntityWargBombardier;

import bribemex.BribeMex;
import bribemex.BribeMexConfig;
import bribemex.core.HooksPhysics;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockFire;
import net.minecraft.block.BlockLiquid;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityMinecartTNT;
import net.minecraft.entity.item.EntityTNTPrimed;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.init.Blocks;
import net.minecraft.network.play.server.S27PacketExplosion;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ExplosionEvent;

public class HandleExplosion {
	
	/**
	 * Registering here is what lets onExplosionStart receive events; the other static hooks are
	 * called directly.
	 */
	public HandleExplosion() {
		MinecraftForge.EVENT_BUS.register(this);
	}

	/**
	 * Blocks listed here are never converted by onExplosionDetonate, which also skips every block
	 * with a tile entity; the LOTR blocks are checked only when lotr_2 is set.
	 */
	public static boolean isBlacklisted(Block block) {
		if (block == Blocks.tnt) {
			return true;
		}
		
		if (BribeMex.lotr_2 && (block == LOTRMod.orcBomb || block == LOTRMod.rhunFireJar || block == LOTRMod.termiteMound)) {
			return true;
		}
		
		if (block instanceof BlockDoor) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Refuses a landing spot that a LOTR banner protects under the filter stored from the
	 * explosion, and stops a falling fire block from landing in a liquid; any other spot is
	 * allowed.
	 */
	public static boolean canFallingPlaceHere(PhysicsEntity falling, int x, int y, int z) {
		if (BribeMex.lotr_2 && LOTRConfig.allowBannerProtection && falling.protectionFilter != null) {
			LOTRBannerProtection.IFilter filter = (LOTRBannerProtection.IFilter)falling.protectionFilter;
			if (LOTRBannerProtection.isProtected(falling.worldObj, x, y, z, filter, false)) {
				return false;
			}
		}
		
		if (falling.func_145805_f() instanceof BlockFire) {
			return !(falling.worldObj.getBlock(x, y, z) instanceof BlockLiquid);
		}
		
		return true;
	}

	public static boolean explosionPhysics;
	public static int explosionPhysicsFactor;
	public static float maxPhysicsPerExplosion;
	public static float fallingblockDropChance;
	public static float explosionSizeFactor;
	public static float holeDepthFactor;
	public static boolean decreaseBigExplosions;
	public static boolean forceBlockDamage;
	public static double maxWargPlayerDistance;
	public static double maxWargPlayerDistanceSq;
	public static float particleFactor;
	public static int particleFactorActual;
	public static boolean fastMoveImpl;
	static {
		explosionPhysics = true;
		// Percent chance, from 0 to 100, that each eligible block becomes a physics entity.
		explosionPhysicsFactor = 1 * 100;
		maxPhysicsPerExplosion = 900.0f;
		fallingblockDropChance = 0;
		explosionSizeFactor = 1.0f;
		holeDepthFactor = 1.0f;
		decreaseBigExplosions = false;
		forceBlockDamage = false;
		maxWargPlayerDistance = -1;
		// Derived only once here; with the default -1 the square is 1, so it must be recomputed
		// whenever maxWargPlayerDistance is set.
		maxWargPlayerDistanceSq = maxWargPlayerDistance * maxWargPlayerDistance;
		particleFactor = 0.1f;
		particleFactorActual = updateParticleFactorActual();
		fastMoveImpl = false;
	}
	/**
	 * Keeps the particle share at least 100 minus the conversion percent. With the defaults,
	 * max(100 - 100, (int)(0.1 * 100)) = 10. It only reaches zero or below when both terms do, and
	 * then sendExplosionPacket drops air positions.
	 */
	public static int updateParticleFactorActual() {
		particleFactorActual = Math.max(100 - explosionPhysicsFactor, (int)(particleFactor * 100.0f));
		return particleFactorActual;
	}

	/**
	 * Recounts loaded entities whose class is exactly PhysicsEntity, at most once every 250 ms.
	 * The share is 10000 / count: 50 entities give 200, so sounds always play, while 200 give 50
	 * percent. With none, the float division is infinite and the int cast yields
	 * Integer.MAX_VALUE.
	 */
	public static void updateFBCount(World world) {
		final long time = 250L;
		nextFBCount = time + System.currentTimeMillis();
		List list = world.loadedEntityList;
		Class fallingBlockClass = PhysicsEntity.class;
		int count = 0;
		for (Object o : list) {
			if (o.getClass() == fallingBlockClass) {
				count++;
			}
		}
		cachedSoundPercent = (int)(100.0f * (100.0f / count));
	}
	/**
	 * Every sound plays while 100 or fewer physics entities are loaded; above that only a random
	 * cachedSoundPercent share plays.
	 */
	public static boolean canPlaySound(World world) {
		if (!ExplosionPhysicsSettings.playBlockSounds) {
			return false;
		}
		
		if (nextFBCount < System.currentTimeMillis()) {
			updateFBCount(world);
		}
		int percent = cachedSoundPercent;
		if (percent < 100) {
			if (world.rand.nextInt(100) >= percent) {
				return false;
			}
		}
		return true;
	}
	private static long nextFBCount;
	private static int cachedSoundPercent;
	
	@SubscribeEvent
	public void onExplosionStart(ExplosionEvent.Start event) {
		// Resets the per-explosion count of non-air blocks that onExplosionDetonate uses as its
		// divisor.
		HooksPhysics.nonAirBlocks = 0;
		Explosion explosion = event.explosion;
		// Example: size 6 with decreaseBigExplosions becomes 4.8, which is then multiplied by
		// explosionSizeFactor.
		if (decreaseBigExplosions) {
			if (explosion.explosionSize > 4.0f) {
				explosion.explosionSize *= 0.8f;
			}
		}
		explosion.explosionSize *= explosionSizeFactor;
	}
	
	/**
	 * Shallows the crater by dropping positions that lie too far below the centre; positions at or
	 * above the centre have a negative distance and always stay. Example with holeDepthFactor 0.5
	 * and size 4: percentSize = 0.5 * 1 + 1 = 1.5. A block 3 below gets distance 2, or 1 if its X
	 * or Z offset plus a random 0 to 2 is under 1.5. It is removed only in the first case.
	 */
	public static void performHoleFactor(Explosion explosion, List<ChunkPosition> blocks, World world) {
		// Runs for blasts above size 2, or for any size when the factor is below 0.2.
		if (explosion.explosionSize > 2.0f || holeDepthFactor < 0.2f) {
			float explosionSize = explosion.explosionSize;
			double x = explosion.explosionX;
			double y = explosion.explosionY;
			double z = explosion.explosionZ;
			Random random = world.rand;
			float percentSize = holeDepthFactor * (explosionSize * 0.25f) + 1.0f;
			blocks.removeIf(pos -> {
				double distance = y - pos.chunkPosY;
				if (explosionSize > 3.0f) {
					distance--;
					if (Math.abs(z - pos.chunkPosZ) + random.nextInt(3) < percentSize ||
						Math.abs(x - pos.chunkPosX) + random.nextInt(3) < percentSize) {
						distance--;
					}
				}
				if (percentSize < distance) {
					return true;
				}
				return false;
			});
		}
	}
	
	/**
	 * True only for a warg bombardier when the distance limit is positive and no player in the
	 * world is within it; the caller then destroys no blocks.
	 */
	public static boolean abortBlockDestruction(Entity exploder) {
		if (maxWargPlayerDistance > 0.0 && exploder instanceof LOTREntityWargBombardier) {
			List<EntityPlayer> players = exploder.worldObj.playerEntities;
			for (EntityPlayer player : players) {
				if (player.getDistanceSqToEntity(exploder) <= maxWargPlayerDistanceSq) {
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Sends an explosion packet to each player within 64 blocks, carrying the vector looked up for
	 * that player in the explosion's per-player map.
	 */
	public static void sendExplosionPacket(Explosion explosion, World world, List<ChunkPosition> blocks) {
		// A flaming explosion gets a copy whenever the list would be cleared or filtered below, so
		// the explosion's own positions stay intact. Otherwise the clear and filter below change
		// the shared list.
		if (explosion.isFlaming && (particleFactorActual <= 0 || !explosion.isSmoking)) {
			blocks = new ArrayList<>(blocks);
		}
		// Without smoking, clients receive no block positions at all.
		if (!explosion.isSmoking) {
			blocks.clear();
		}
		// Air positions are dropped only when particles are fully off.
		if (particleFactorActual <= 0) {
			blocks.removeIf(pos -> {
				Block block = world.getBlock(pos.chunkPosX, pos.chunkPosY, pos.chunkPosZ);
				if (block == Blocks.air) {
					return true;
				}
				return false;
			});
		}
		
		List<EntityPlayerMP> players = world.playerEntities;
		double explosionX = explosion.explosionX;
		double explosionY = explosion.explosionY;
		double explosionZ = explosion.explosionZ;
		float explosionSize = explosion.explosionSize;
		for (EntityPlayerMP player : players) {
			if (player.getDistanceSq(explosionX, explosionY, explosionZ) < 64.0 * 64.0) {
				player.playerNetServerHandler.sendPacket(new S27PacketExplosion(explosionX, explosionY, explosionZ, explosionSize, blocks, (Vec3)explosion.func_77277_b().get(player)));
			}
		}
	}
	
	/**
	 * Everything here edits explosion.affectedBlockPositions in place, so positions removed below
	 * are no longer part of the explosion.
	 */
	public static void onExplosionDetonate(Explosion explosion, World world) {
		List<ChunkPosition> blocks = explosion.affectedBlockPositions;
		
		// Stuff for falling blocks
		if (forceBlockDamage) {
			// Forcing damage only sets smoking when there is something to destroy; an empty list
			// falls through to a plain packet below.
			if (!blocks.isEmpty()) {
				explosion.isSmoking = true;
			}
		}
		else if (abortBlockDestruction(explosion.exploder)) {
			blocks.clear();
			explosion.isSmoking = false;
		}
		// The crater is trimmed before the packet so clients see its final shape. The packet goes
		// out before conversion, so it still lists the blocks that become physics entities.
		if (explosion.isSmoking && !blocks.isEmpty()) {
				if (holeDepthFactor < 1.0f) {
					performHoleFactor(explosion, blocks, world);
				}
				
				sendExplosionPacket(explosion, world, blocks);
				
				if (!explosionPhysics) {
					return;
				}
				
				countConverted = 0;
				final int all = blocks.size();
				final int filtered = HooksPhysics.nonAirBlocks;
				// Caps conversions near maxPhysicsPerExplosion: 900 over 1800 non-air blocks gives
				// 50 percent, so the configured factor applies only when it is lower. With a zero
				// count the division is infinite and the cap becomes Integer.MAX_VALUE.
				int percentMax = (int)(100.0f * (maxPhysicsPerExplosion / filtered));
				int percent = Math.min(percentMax, explosionPhysicsFactor);
				final Random rand = world.rand;
				Object filter = getProtectionFilter(explosion);
				// Returning true removes a converted position from the explosion's list; false
				// leaves the position in it.
				blocks.removeIf(pos -> {
					int x = pos.chunkPosX;
					int y = pos.chunkPosY;
					int z = pos.chunkPosZ;
					Block block = world.getBlock(x, y, z);
					// Only solid materials or fire qualify; non-solid, blacklisted and tile-entity
					// blocks stay in the list.
					if (block.getMaterial().isSolid() || block instanceof BlockFire) {
						if (!isBlacklisted(block) && !block.hasTileEntity(0)) {
					    	if (percent < 100) {
					    		if (rand.nextInt(100) >= percent) {
					    			return false;
					    		}
					    	}
					    	countConverted++;
					        int metadata = world.getBlockMetadata(x, y, z);
							// Flag 3 notifies neighbours and sends the change to every client
							// watching the chunk, also those beyond the explosion packet's 64 blocks.
							world.setBlock(x, y, z, Blocks.air, 0, 3);
							// Grass and LOTR mud grass fly as dirt and mud.
							if (block == Blocks.grass) {
								block = (Blocks.dirt);
							}
							else if (BribeMex.lotr_2 && block == LOTRMod.mudGrass) {
								block = (LOTRMod.mud);
							}
							// Spawned at the block's horizontal centre and just below its top.
							PhysicsEntity falling = new PhysicsEntity(world, x + 0.5D, y + 0.90625D, z + 0.5D, block, metadata);
							// The launch direction points away from the centre, with the vertical
							// part shrunk to a fifth and lifted by 0.3, then normalised. Example:
							// an offset of (3, 0, 4) gives diffY 0.3 and length about 5.01, so
							// motion is about (0.24, 0.56, 0.32).
							double diffX = (x - explosion.explosionX);
							double diffY = (y - explosion.explosionY) * 0.2d + 0.3d;
							double diffZ = (z - explosion.explosionZ);
							double length = Math.sqrt(diffX * diffX + diffY * diffY + diffZ * diffZ);
							diffX /= length; diffY /= length; diffZ /= length;
							falling.field_145813_c = false;
							falling.field_145812_b = 1;
							falling.func_145806_a(true);
							falling.setHurtAmountAndMax(2.0f, 10);
							falling.motionX = diffX * 0.4d;
							falling.motionY = diffY + 0.5d;
							falling.motionZ = diffZ * 0.4d;
							// Carries the exploder's banner filter so canFallingPlaceHere can
							// refuse protected landing spots.
							if (filter != null && BribeMex.lotr_2 && LOTRConfig.allowBannerProtection) {
								falling.protectionFilter = filter;
							}
							falling.explosionSize = explosion.explosionSize;
							world.spawnEntityInWorld(falling);
							return true;
						}
					}
					return false;
				});
				if (BribeMexConfig.debug > 0) FMLLog.getLogger().info("Blocks: " + all + " / " + filtered + " / " + countConverted + " / Perc " + percent);
		}
		else {
			sendExplosionPacket(explosion, world, blocks);
		}
	}
	/**
	 * Static because the removeIf lambda cannot assign a local; it is reset before each conversion
	 * pass.
	 */
	private static int countConverted;
	
	@SuppressWarnings("deprecation")
	public static Object getProtectionFilter(Explosion explosion) {
		Object filter = null;
		Entity exploder = explosion.exploder;
		if (exploder != null && BribeMex.lotr_2 && LOTRConfig.allowBannerProtection) {
			if (exploder instanceof LOTREntityNPC) {
				filter = LOTRBannerProtection.anyBanner();
			}
			else if (exploder instanceof EntityMob) {
				filter = LOTRBannerProtection.anyBanner();
			}
			else if (exploder instanceof EntityThrowable) {
				filter = LOTRBannerProtection.forThrown((EntityThrowable) exploder);
			}
			else if (exploder instanceof EntityTNTPrimed) {
				EntityTNTPrimed tnt = (EntityTNTPrimed)exploder;
				if (tnt.getTntPlacedBy() instanceof LOTREntityNPC) {
					filter = LOTRBannerProtection.anyBanner();
				} else {
					filter = LOTRBannerProtection.forTNT(tnt);
				}
			}
			else if (exploder instanceof EntityMinecartTNT) {
				filter = LOTRBannerProtection.forTNTMinecart((EntityMinecartTNT) exploder);
			}
			else { // fallback
				filter = LOTRBannerProtection.anyBanner();
			}
		}
		return filter;
	}
	
	public static final Random rand = new Random();
	
	public static final double ONE_DIV_32 = 1.0 / 32.0;
	public static final double HALF_ONE_DIV_32 = ONE_DIV_32 * 0.5;
	/**
	 * Rounds down to a multiple of 1/32: 0.05 becomes 0.03125 and -0.05 becomes -0.0625.
	 */
	public static double scale1Div32(double val) {
		return MathHelper.floor_double(val * 32.0d) / 32.0d;
	}
	
	public static final double ONE_DIV_8000 = 1.0 / 8000.0;
	public static final double HALF_ONE_DIV_8000 = ONE_DIV_8000 * 0.5;
	/**
	 * Clamps to ±3.9 and truncates toward zero in steps of 1/8000, so the scaled integer stays
	 * within ±31200; 1.23456 becomes 1.2345.
	 */
	public static double scale1Div8000(double val) {
		val = MathHelper.clamp_double(val, -3.9d, 3.9d);
		int scaled = (int)(val * 8000.0d);
		return scaled / 8000.0d;
	}
	
}
