/*
 * Walks a FastUtilLongHashMap chunk map through its fastutil entry set, using each entry's
 * primitive long key to test and fill the unloadable set.
 */
package bribemex.farview;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.objects.ObjectSet;

import java.util.Iterator;

import net.minecraft.util.LongHashMap;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public class ChunkIteratorFastUtil extends ChunkIterator
{
    /**
     * Supplies a fresh FastUtilLongHashMap, the only map type this iterator accepts.
     */
    public static final LongHashMap getMapInstance()
    {
        return new FastUtilLongHashMap();
    }

    private final FastUtilLongHashMap chunkMap;

    /**
     * The map must be a FastUtilLongHashMap; any other LongHashMap fails this cast with a
     * ClassCastException.
     */
    public ChunkIteratorFastUtil(LongHashMap map)
    {
        chunkMap = (FastUtilLongHashMap)map;
    }

    @Override
    public void iterateTick(METLongHashSet unloadable, long time)
    {
        ObjectSet<Long2ObjectMap.Entry<Object>> map = chunkMap.long2ObjectEntrySet();

        // With far view on and tickUnloadable off, kept positions are skipped. Each other chunk
        // ticks, and the flag turns true once more than 5 ms have passed since time.
        boolean check = METChunkProviderClient.farViewEnabled && !METChunkProviderClient.tickUnloadable;

        for(Iterator iterator = map.iterator(); iterator.hasNext();)
        {
            Long2ObjectMap.Entry<Object> entry = (Long2ObjectMap.Entry)iterator.next();

            if(check && unloadable.contains(entry.getLongKey())) continue;

            ((Chunk)entry.getValue()).func_150804_b(System.currentTimeMillis() - time > 5L);
        }
    }

    @Override
    public void iterateLastWorld(World world, METLongHashSet unloadable)
    {
        ObjectSet<Long2ObjectMap.Entry<Object>> map = chunkMap.long2ObjectEntrySet();

        // Every entry becomes a kept chunk bound to the new world until loadChunk replaces it.
        for(Iterator iterator = map.iterator(); iterator.hasNext();)
        {
            Long2ObjectMap.Entry<Object> entry = (Long2ObjectMap.Entry)iterator.next();

            processLastWorldChunk((Chunk)entry.getValue(), world);

            unloadable.add(entry.getLongKey());
        }
    }
}
