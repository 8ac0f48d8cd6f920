/*
 * Base for walking a client chunk map in one of several layouts. Subclasses tick the stored
 * chunks, skipping kept ones unless tickUnloadable is set. They also adopt a kept map for a new
 * world, passing each chunk through processLastWorldChunk and marking its key unloadable.
 */
package bribemex.farview;

import java.util.List;

import bribemex.BribeMex;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public abstract class ChunkIterator
{
    public abstract void iterateTick(METLongHashSet unloadable, long time);

    public abstract void iterateLastWorld(World world, METLongHashSet unloadable);

    /**
     * Rebinds a kept chunk to the new world and empties its entity lists. Tile entities are
     * rebound or dropped depending on keepTileEntities, and if a renderer path is enabled it is
     * told the chunk is loaded.
     */
    public void processLastWorldChunk(Chunk chunk, World world)
    {
        chunk.worldObj = world;

        for(List<Entity> list : chunk.entityLists)
        {
            list.clear();
        }

        if(METChunkProviderClient.keepTileEntities)
        {
            TileEntitySyncer.syncTileEntities(chunk, world);
        }
        else 
        {
            chunk.chunkTileEntityMap.clear();
        }

        chunk.hasEntities = false;

        int x = chunk.xPosition,  z = chunk.zPosition;

        if(BribeMex.celeritas)
        {
            CeleritasCalls.loadChunk(world, x, z);
        }
        else if(BribeMex.celeritasOld)
        {
            CeleritasCallsOld.loadChunk(world, x, z);
        }
    }
}
