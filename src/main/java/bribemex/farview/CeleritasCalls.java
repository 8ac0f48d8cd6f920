/*
 * Forwards chunk loads and unloads to the world's ChunkTrackerHolder, always passing 3 as the
 * status; callers use it when BribeMex.celeritas is set.
 */
package bribemex.farview;

import net.minecraft.world.World;

import org.embeddedt.embeddium.impl.render.chunk.map.ChunkTrackerHolder;

public class CeleritasCalls
{
    public static void loadChunk(World world, int x, int z)
    {
        ChunkTrackerHolder.get(world).onChunkStatusAdded(x, z, 3);
    }

    public static void unloadChunk(World world, int x, int z)
    {
        ChunkTrackerHolder.get(world).onChunkStatusRemoved(x, z, 3);
    }
}
