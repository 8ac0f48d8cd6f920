// Stand-in for Minecraft 1.7.10's net.minecraft.world.IBlockAccess: the methods the mod's FakeWorld implements.
package net.minecraft.world;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraftforge.common.util.ForgeDirection;

public interface IBlockAccess
{
    Block getBlock(int x, int y, int z);
    TileEntity getTileEntity(int x, int y, int z);
    int getLightBrightnessForSkyBlocks(int x, int y, int z, int self);
    int getBlockMetadata(int x, int y, int z);
    int isBlockProvidingPowerTo(int x, int y, int z, int side);
    boolean isAirBlock(int x, int y, int z);
    BiomeGenBase getBiomeGenForCoords(int x, int z);
    int getHeight();
    boolean extendedLevelsInChunkCache();
    boolean isSideSolid(int x, int y, int z, ForgeDirection side, boolean _default);
}
