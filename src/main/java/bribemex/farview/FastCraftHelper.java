/*
 * Chooses the map class a client chunk provider starts with, and gives ChunkIteratorFC its view of
 * keys, values and the empty-slot key.
 */
package bribemex.farview;

import bribemex.BribeMex;

import net.minecraft.util.LongHashMap;

public final class FastCraftHelper
{
    public FastCraftHelper(LongHashMap map) {}

    /**
     * Outside the FastCraft case it picks FastUtilLongHashMap when hodgepodge is set, else
     * METLongHashMap, the same order FastCraftInfo.getChunkIterator uses.
     */
    public static final LongHashMap getMapInstance()
    {
        return (FastCraftInfo.hasFastcraft && FastCraftInfo.useFastCraft) ? null : (BribeMex.hodgepodge ? new FastUtilLongHashMap() : new METLongHashMap());
    }

    public final long[] getKeys()
    {
        return null;
    }

    public final Object[] getValues()
    {
        return null;
    }

    public final long getNoEntryValue()
    {
        return 0L;
    }
}
