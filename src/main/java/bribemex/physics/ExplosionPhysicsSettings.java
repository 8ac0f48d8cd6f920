/*
 * Keeps the explosion physics settings in three places. The static fields below are filled from
 * the Forge config by loadConfig, and setFromDefaults then copies them into the live
 * HandleExplosion fields. load overrides those live values key by key from an NBT file in the
 * current world's save root. save writes the live values back to that file, but only when
 * needsSave is set. Call setFromDefaults before load, because calling it afterwards discards the
 * per-world values.
 */
package bribemex.physics;

import cpw.mods.fml.common.FMLLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import bribemex.BribeMexConfig;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.config.Configuration;

public class ExplosionPhysicsSettings
{
	/**
	 * Set by other code when a live value changes. save clears it before writing, so a failed
	 * write is not retried until the flag is set again.
	 */
	public static boolean needsSave = false;

	public final static String name = "ExplosionPhysics.dat";

	private static File getExplosionPhysicsDat()
	{
		// The file sits in the current world's save root, so each world keeps its own settings.
		return new File(DimensionManager.getCurrentSaveRootDirectory(), name);
	}

	public static void load()
	{
		File file = getExplosionPhysicsDat();
		// With no file, the live values keep whatever setFromDefaults put there.
		if (!file.exists())
		{
			return;
		}

		NBTTagCompound nbt;

		try (FileInputStream input = new FileInputStream(file))
		{
			nbt = CompressedStreamTools.readCompressed(input);
		}
		catch (IOException e)
		{
			// A read failure leaves all live values untouched, the same as a missing file.
			FMLLog.severe("Error loading " + name, new Object[0]);
			e.printStackTrace();
			return;
		}

		// Type id 99 makes hasKey match any numeric NBT tag, which includes booleans since they
		// are stored as bytes. Absent keys keep their current value, so an older file with fewer
		// keys still loads.
		if (nbt.hasKey("ExplosionPhysics", 99))
		{
			HandleExplosion.explosionPhysics = nbt.getBoolean("ExplosionPhysics");
		}
		if (nbt.hasKey("ExplosionPhysicsFactor", 99))
		{
			HandleExplosion.explosionPhysicsFactor = nbt.getInteger("ExplosionPhysicsFactor");
		}
		if (nbt.hasKey("MaxPhysicsPerExplosion", 99))
		{
			HandleExplosion.maxPhysicsPerExplosion = nbt.getInteger("MaxPhysicsPerExplosion");
		}
		if (nbt.hasKey("PhysicsDropChance", 99))
		{
			HandleExplosion.fallingblockDropChance = nbt.getFloat("PhysicsDropChance");
		}
		if (nbt.hasKey("SizeFactor", 99))
		{
			HandleExplosion.explosionSizeFactor = nbt.getFloat("SizeFactor");
		}
		if (nbt.hasKey("HoleDepthFactor", 99))
		{
			HandleExplosion.holeDepthFactor = nbt.getFloat("HoleDepthFactor");
		}
		if (nbt.hasKey("DecreaseBigExplosions", 99))
		{
			HandleExplosion.decreaseBigExplosions = nbt.getBoolean("DecreaseBigExplosions");
		}
		if (nbt.hasKey("ForceBlockDamage", 99))
		{
			HandleExplosion.forceBlockDamage = nbt.getBoolean("ForceBlockDamage");
		}
		if (nbt.hasKey("MaxWargPlayerDistance", 99))
		{
			HandleExplosion.maxWargPlayerDistance = nbt.getDouble("MaxWargPlayerDistance");
		}
		if (nbt.hasKey("ParticleFactor", 99))
		{
			HandleExplosion.particleFactor = nbt.getFloat("ParticleFactor");
		}
		if (nbt.hasKey("FastMoveImpl", 99))
		{
			HandleExplosion.fastMoveImpl = nbt.getBoolean("FastMoveImpl");
		}

		// The derived values depend on the fields just loaded, so they must be recomputed here.
		// For example, a distance of 16 gives maxWargPlayerDistanceSq = 256.
		HandleExplosion.updateParticleFactorActual();
		HandleExplosion.maxWargPlayerDistanceSq = HandleExplosion.maxWargPlayerDistance * HandleExplosion.maxWargPlayerDistance;
	}

	public static void save()
	{
		if (needsSave)
		{
			needsSave = false;

			NBTTagCompound nbt = new NBTTagCompound();

			nbt.setBoolean("ExplosionPhysics", HandleExplosion.explosionPhysics);
			nbt.setInteger("ExplosionPhysicsFactor", HandleExplosion.explosionPhysicsFactor);
			// The cast drops any fraction, so 800.7 is saved as 800.
			nbt.setInteger("MaxPhysicsPerExplosion", (int)HandleExplosion.maxPhysicsPerExplosion);
			nbt.setFloat("PhysicsDropChance", HandleExplosion.fallingblockDropChance);

			nbt.setFloat("SizeFactor", HandleExplosion.explosionSizeFactor);
			nbt.setFloat("HoleDepthFactor", HandleExplosion.holeDepthFactor);
			nbt.setBoolean("DecreaseBigExplosions", HandleExplosion.decreaseBigExplosions);
			nbt.setBoolean("ForceBlockDamage", HandleExplosion.forceBlockDamage);
			nbt.setDouble("MaxWargPlayerDistance", HandleExplosion.maxWargPlayerDistance);
			nbt.setFloat("ParticleFactor", HandleExplosion.particleFactor);
			nbt.setBoolean("FastMoveImpl", HandleExplosion.fastMoveImpl);

			try
			{
				CompressedStreamTools.writeCompressed(nbt, new FileOutputStream(getExplosionPhysicsDat()));
			}
			catch (IOException e)
			{
				FMLLog.severe("Error saving " + name, new Object[0]);
				e.printStackTrace();
			}
		}
	}

	/**
	 * Copies the config-backed fields into HandleExplosion and narrows the doubles to float. It
	 * then recomputes the same derived values as load, so both paths leave HandleExplosion
	 * consistent.
	 */
	public static void setFromDefaults()
	{
		HandleExplosion.explosionPhysics = explosionPhysics;
		HandleExplosion.explosionPhysicsFactor = explosionPhysicsFactor;
		HandleExplosion.maxPhysicsPerExplosion = maxPhysicsPerExplosion;
		HandleExplosion.fallingblockDropChance = (float)fallingblockDropChance;

		HandleExplosion.explosionSizeFactor = (float)explosionSizeFactor;
		HandleExplosion.holeDepthFactor = (float)holeDepthFactor;
		HandleExplosion.decreaseBigExplosions = decreaseBigExplosions;
		HandleExplosion.forceBlockDamage = forceBlockDamage;
		HandleExplosion.maxWargPlayerDistance = maxWargPlayerDistance;
		HandleExplosion.particleFactor = (float)particleFactor;
		HandleExplosion.fastMoveImpl = fastMoveImpl;

		HandleExplosion.updateParticleFactorActual();
		HandleExplosion.maxWargPlayerDistanceSq = HandleExplosion.maxWargPlayerDistance * HandleExplosion.maxWargPlayerDistance;
	}

	/**
	 * These initial values serve as config defaults; loadConfig replaces them with what the config
	 * file holds.
	 */
	public static boolean explosionPhysics = true;
	public static int explosionPhysicsFactor = 100;
	public static float maxPhysicsPerExplosion = 800f;
	public static double fallingblockDropChance = 0.0;

	public static double explosionSizeFactor = 1.0;
	public static double holeDepthFactor = 1.0;
	public static boolean decreaseBigExplosions = false;
	public static boolean forceBlockDamage = false;
	public static double maxWargPlayerDistance = -1;
	public static double particleFactor = 0.1;
	public static boolean fastMoveImpl = false;

	/**
	 * These three are read from the config only; setFromDefaults does not copy them and the world
	 * file does not store them.
	 */
	public static float shadowSize = 0.5f;
	public static boolean playBlockSounds = true;
	public static boolean fastRenderImpl = true;

	public static void loadConfig() {
		Configuration config = BribeMexConfig.config;
		String CATEGORY_EP = BribeMexConfig.CATEGORY_EXPLOSION_PHYSICS;

		// Places these two keys first in the category when the config is written.
		List<String> ord = new ArrayList<String>(2);
		ord.add("Enable Explosion Physics");
		ord.add("Explosion Physics Factor");
		config.getCategory(CATEGORY_EP).setPropertyOrder(ord);

		explosionPhysics                = config.get(CATEGORY_EP, "Enable Explosion Physics",             explosionPhysics).getBoolean();
		// The config stores a fraction from 0 to 1, while the field holds a percentage. The
		// default 100 is offered as 1.0, and a config value of 0.257 becomes (int)25.7 = 25.
		explosionPhysicsFactor          = (int)(100*config.get(CATEGORY_EP, "Explosion Physics Factor", explosionPhysicsFactor*0.01, "Factor of Physics Blocks vs normal Explosion Damage", 0d, 1d).getDouble());
		// Read as an int even though the field is a float, so the config cannot hold a fractional
		// limit.
		maxPhysicsPerExplosion          = config.get(CATEGORY_EP, "Max Physics Per Explosion",           (int)maxPhysicsPerExplosion).getInt();
		fallingblockDropChance          = config.get(CATEGORY_EP, "Physics Drop Chance",                  fallingblockDropChance, null, 0d, 1d).getDouble();

		explosionSizeFactor             = config.get(CATEGORY_EP, "Size Factor",                          explosionSizeFactor).getDouble();
		holeDepthFactor                 = config.get(CATEGORY_EP, "Hole Depth Factor",                    holeDepthFactor, "How deep a hole is going to be", 0d, 1d).getDouble();
		decreaseBigExplosions           = config.get(CATEGORY_EP, "Decrease Big Explosions",              decreaseBigExplosions, "Slightly reduce the size of big explosions").getBoolean();
		forceBlockDamage                = config.get(CATEGORY_EP, "Force Block Damage",                   forceBlockDamage, "Any Explosion does block damage no matter what").getBoolean();
		maxWargPlayerDistance           = config.get(CATEGORY_EP, "Max Warg To Player Distance",          maxWargPlayerDistance, "Max distance to a player where a warg does block damage").getDouble();
		particleFactor                  = config.get(CATEGORY_EP, "Particle Factor",                      particleFactor, "Normally Exploded Blocks still do particles", 0d, 1d).getDouble();
		fastMoveImpl                    = config.get(CATEGORY_EP, "Fast Movement Implementation",         fastMoveImpl).getBoolean();
		// getFloat keeps the result within 0 to 1.
		shadowSize                      = config.getFloat("Shadow Size",                                  CATEGORY_EP, shadowSize, 0f, 1f, "");
		playBlockSounds                 = config.get(CATEGORY_EP, "Play Block Sounds",                    playBlockSounds).getBoolean();
		fastRenderImpl                  = config.get(CATEGORY_EP, "Fast Render Implementation",           fastRenderImpl).getBoolean();

		// Pushes the freshly read config values into HandleExplosion; a later load can still
		// override them per world.
		setFromDefaults();
	}
}
