/*
 * Stores objects by long key in a power-of-two array of singly linked chains, and overrides the
 * game's map methods so every read and write goes through hashArray instead of the superclass
 * table. hash turns a key into a slot. Each of add, getValueByKey and remove walks only that
 * slot's chain. add rebuilds the whole array at double length once the count passes three quarters
 * of it. Bucket and hashArray are public so other code can walk the chains directly.
 */
package bribemex.farview;

import net.minecraft.util.LongHashMap;

/**
 * The chunk map: a chained hash map of long keys whose buckets ChunkIteratorMET walks directly.
 */
public class METLongHashMap extends LongHashMap
{
    public static class Bucket
    {
        public final long key;
        public Object value;
        public Bucket nextEntry;

        Bucket(long key, Object value, Bucket next)
        {
            this.key = key;
            this.value = value;
            this.nextEntry = next;
        }

        public long getKey()
        {
            return key;
        }

        public Object getValue()
        {
            return value;
        }
    }

    public Bucket[] hashArray = new Bucket[16];
    private int size;

    /**
     * Takes length as a power of two; the final mask length - 1 keeps the low bits, so a 16-slot
     * array gives an index from 0 to 15.
     */
    static int hash(long key, int length)
    {
        // Multiplies before folding: x ^ z alone would put a square of chunks in few chains.
        long h = key * 0x9E3779B97F4A7C15L;
        h ^= h >>> 32;
        return (int)(h ^ (h >>> 16)) & (length - 1);
    }

    @Override
    public int getNumHashElements()
    {
        return size;
    }

    @Override
    public Object getValueByKey(long key)
    {
        for (Bucket entry = hashArray[hash(key, hashArray.length)]; entry != null; entry = entry.nextEntry)
        {
            if (entry.key == key) return entry.value;
        }
        return null;
    }

    @Override
    public boolean containsItem(long key)
    {
        // Presence is judged by the returned value, so a key stored with a null value reads as
        // absent here.
        return getValueByKey(key) != null;
    }

    @Override
    public void add(long key, Object value)
    {
        // An existing key only has its value replaced and size stays unchanged; otherwise the new
        // entry goes at the head of its chain.
        int index = hash(key, hashArray.length);
        for (Bucket entry = hashArray[index]; entry != null; entry = entry.nextEntry)
        {
            if (entry.key == key)
            {
                entry.value = value;
                return;
            }
        }
        hashArray[index] = new Bucket(key, value, hashArray[index]);
        // Doubles at three quarters full.
        if (++size > hashArray.length * 3 / 4)
        {
            Bucket[] old = hashArray;
            hashArray = new Bucket[old.length * 2];
            // The rehash builds new Bucket objects instead of relinking the old ones, so old
            // chains keep their links for anyone still holding a node; each chain comes out
            // reversed in its new slot.
            for (Bucket bucket : old)
            {
                for (Bucket entry = bucket; entry != null; entry = entry.nextEntry)
                {
                    int i = hash(entry.key, hashArray.length);
                    hashArray[i] = new Bucket(entry.key, entry.value, hashArray[i]);
                }
            }
        }
    }

    @Override
    public Object remove(long key)
    {
        int index = hash(key, hashArray.length);
        for (Bucket entry = hashArray[index], prev = null; entry != null; prev = entry, entry = entry.nextEntry)
        {
            if (entry.key == key)
            {
                // Unlinks by pointing the slot, or the previous node, past the entry; the removed
                // node keeps its own nextEntry. The array never shrinks.
                if (prev == null) hashArray[index] = entry.nextEntry;
                else prev.nextEntry = entry.nextEntry;
                --size;
                return entry.value;
            }
        }
        return null;
    }
}
