package bribemex.physics;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * Block view for drawing one falling block on its own. Its position shows that block, and every
 * other position shows air or stone. All state is static, so only one block can be set up at a
 * time.
 */
public final class FakeWorld implements IBlockAccess
{
	public static int fallingBlockX;
	public static int fallingBlockY;
	public static int fallingBlockZ;
	public static int fallingBlockMeta;
	public static Block fallingBlockBlock;
	public static World world;
	private static int cached_light = -1;

	public static boolean isFire = false;

	public final static boolean isFallingPos(int x, int y, int z) {
		if (fallingBlockX == x && fallingBlockY == y && fallingBlockZ == z) {
			return true;
		}

		return false;
	};

	/**
	 * Call between blocks, or the light cache keeps the previous block's brightness. The
	 * delegating methods need world to be set again after this.
	 */
	public final static void reset()
	{
		world = null;
		fallingBlockBlock = null;
		cached_light = -1;
	};

	public final Block getBlock(int x, int y, int z)
	{
		if (isFallingPos(x, y, z))
		{
			return fallingBlockBlock;
		}

		// For fire, every position below the falling block reads as stone, so the fire has
		// something beneath it.
		if (isFire && fallingBlockY > y) {
			return Blocks.stone;
		}

		return Blocks.air;
	}

	/**
	 * Returns a block's tile entity.
	 */
	@Override
	public TileEntity getTileEntity(int x, int y, int z) {
		return world.getTileEntity(x, y, z);
	};

	/**
	 * Brightness for SkyBlock.Sky is clear white and (normally) shifts to black as the sky gets darker.
	 */
	@Override
	public final int getLightBrightnessForSkyBlocks(int x, int y, int z, int self)
	{
		// The first result is reused for every coordinate until reset. It is always taken at the
		// falling block's position, whatever coordinates were asked for.
		if (cached_light != -1) {
			return cached_light;
		}

		return cached_light = world.getLightBrightnessForSkyBlocks(fallingBlockX, fallingBlockY, fallingBlockZ, self);
	}

	@Override
	public final int getBlockMetadata(int x, int y, int z) {
		// Every position reports the falling block's metadata.
		return fallingBlockMeta;
	};

	@Override
	public int isBlockProvidingPowerTo(int x, int y, int z, int side) {
		return world.isBlockProvidingPowerTo(x, y, z, side);
	};

	/**
	 * Returns true if the block at the specified coordinates is empty
	 */
	@Override
	public boolean isAirBlock(int x, int y, int z)
	{
		if (isFallingPos(x, y, z))
		{
			return fallingBlockBlock.isAir(this, x, y, z);
		}
		// The position directly under a fire block reports non-air.
		if (fallingBlockBlock == Blocks.fire && isFallingPos(x, y+1, z))
		{
			return false;
		}

		return true;
	}

	public BiomeGenBase getBiomeGenForCoords(int x, int z)
	{
		return world.getBiomeGenForCoords(x, z);
	}

	public int getHeight()
	{
		return world.getHeight();
	}

	public boolean extendedLevelsInChunkCache()
	{
		return world.extendedLevelsInChunkCache();
	}

	/**
	 * Is the block at the specified location a solid block? Cubes that do not fill the block space will return false.
	 */
	@Override
	public boolean isSideSolid(int x, int y, int z, ForgeDirection side, boolean _default)
	{
		return world.isSideSolid(x, y, z, side, _default);
	}
};
