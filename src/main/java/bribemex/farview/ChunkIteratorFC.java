/*
 * Walks a FastCraft chunk map through the parallel key and value arrays that FastCraftHelper
 * exposes, treating any slot whose key equals the no-entry value as empty.
 */
package bribemex.farview;

import net.minecraft.util.LongHashMap;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public class ChunkIteratorFC extends ChunkIterator
{
    private final FastCraftHelper helper;

    public ChunkIteratorFC(LongHashMap chunkMap)
    {
        helper = new FastCraftHelper(chunkMap);
    }

    @Override
    public void iterateTick(METLongHashSet unloadable, long time)
    {
        long[] keys = helper.getKeys();

        Object[] values = helper.getValues();

        long noEntryValue = helper.getNoEntryValue();

        int capacity = keys.length;

        // When far view is on and kept chunks must not tick, keys in unloadable are skipped;
        // otherwise every stored chunk ticks.
        boolean check = METChunkProviderClient.farViewEnabled && !METChunkProviderClient.tickUnloadable;

        // Each chunk receives true once more than 5 ms have passed since time, so chunks reached
        // late in a long pass get the flag.
        for(int i = 0; i < capacity; ++i)
        {
            if(keys[i] != noEntryValue)
            {
                if(check && unloadable.contains(keys[i])) continue;

                ((Chunk)values[i]).func_150804_b(System.currentTimeMillis() - time > 5L);
            }
        }
    }

    @Override
    public void iterateLastWorld(World world, METLongHashSet unloadable)
    {
        long[] keys = helper.getKeys();

        Object[] values = helper.getValues();

        long noEntryValue = helper.getNoEntryValue();

        int capacity = keys.length;

        // Every occupied slot is rebound to the new world and its key recorded as unloadable, so
        // the whole adopted map counts as kept chunks until the server resends them.
        for(int i = 0; i < capacity; ++i)
        {
            if(keys[i] != noEntryValue)
            {
                processLastWorldChunk((Chunk)values[i], world);
                unloadable.add(keys[i]);
            }
        }
    }
}
