/*
 * Does the same forwarding as CeleritasCalls through the older ChunkTrackerHolder, which needs the
 * world cast to WorldClient, for when BribeMex.celeritasOld is set.
 */
package bribemex.farview;

import me.jellysquid.mods.sodium.client.render.chunk.map.ChunkTrackerHolder;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.world.World;

public class CeleritasCallsOld
{
    /**
     * METChunkProviderClient sets this true when far view keeps a chunk the server dropped, and
     * each forwarded removal clears it again.
     */
    public static boolean preventUnload;

    public static void unloadChunk(World world, int x, int z)
    {
        preventUnload = false;
        ChunkTrackerHolder.get((WorldClient)world).onChunkStatusRemoved(x, z, 3);
    }

    public static void loadChunk(World world, int x, int z)
    {
        ChunkTrackerHolder.get((WorldClient)world).onChunkStatusAdded(x, z, 3);
    }
}
