// Stand-in for Minecraft 1.7.10's net.minecraft.world.chunk.IChunkProvider: the methods the mod's METChunkProviderClient overrides.
package net.minecraft.world.chunk;

import java.util.List;

import net.minecraft.entity.EnumCreatureType;
import net.minecraft.util.IProgressUpdate;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;

/**
 * Minecraft's interface also declares loadChunk(int, int), which this stub leaves out.
 */
public interface IChunkProvider
{
    boolean chunkExists(int x, int z);
    Chunk provideChunk(int x, int z);
    void populate(IChunkProvider provider, int x, int z);
    boolean saveChunks(boolean all, IProgressUpdate progress);
    boolean unloadQueuedChunks();
    boolean canSave();
    String makeString();
    List getPossibleCreatures(EnumCreatureType type, int x, int y, int z);
    ChunkPosition func_147416_a(World world, String structure, int x, int y, int z);
    int getLoadedChunkCount();
    void recreateStructures(int x, int z);
    void saveExtraData();
}
