/*
 * Walks a METLongHashMap chunk map by scanning its bucket array and following each chained entry
 * list, with the same skip and adopt rules as the other iterators.
 */
package bribemex.farview;

import net.minecraft.util.LongHashMap;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public class ChunkIteratorMET extends ChunkIterator
{
    private final METLongHashMap chunkMap;

    /**
     * Requires a METLongHashMap. FastCraftInfo.getChunkIterator picks this class only when neither
     * FastCraft nor hodgepodge applies, which matches FastCraftHelper.getMapInstance.
     */
    public ChunkIteratorMET(LongHashMap map)
    {
        chunkMap = (METLongHashMap)map;
    }

    @Override
    public void iterateTick(METLongHashSet unloadable, long time)
    {
        boolean check = METChunkProviderClient.farViewEnabled && !METChunkProviderClient.tickUnloadable;

        for(METLongHashMap.Bucket bucket : chunkMap.hashArray)
        {
            // Null buckets are empty. The inner loop visits every entry chained from a bucket, so
            // all colliding keys are reached.
            for(METLongHashMap.Bucket item = bucket; item != null; item = item.nextEntry)
            {
                if(check && unloadable.contains(item.key)) continue;

                ((Chunk)item.value).func_150804_b(System.currentTimeMillis() - time > 5L);
            }
        }
    }

    @Override
    public void iterateLastWorld(World world, METLongHashSet unloadable)
    {
        for(METLongHashMap.Bucket bucket : chunkMap.hashArray)
        {
            for(METLongHashMap.Bucket entry = bucket; entry != null; entry = entry.nextEntry)
            {
                processLastWorldChunk((Chunk)entry.getValue(), world);

                unloadable.add(entry.getKey());
            }
        }
    }
}
