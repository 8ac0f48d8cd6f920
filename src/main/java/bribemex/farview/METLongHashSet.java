package bribemex.farview;

/**
 * A chained hash set of long keys whose nodes METChunkProviderClient.update walks directly.
 */
public class METLongHashSet
{
    public static class KeyNode
    {
        public final long key;
        public KeyNode nextEntry;

        KeyNode(long key, KeyNode next)
        {
            this.key = key;
            this.nextEntry = next;
        }
    }

    public KeyNode[] hashArray = new KeyNode[16];
    private int size;

    public int size()
    {
        return size;
    }

    public boolean contains(long key)
    {
        for (KeyNode node = hashArray[METLongHashMap.hash(key, hashArray.length)]; node != null; node = node.nextEntry)
        {
            if (node.key == key) return true;
        }
        return false;
    }

    public boolean add(long key)
    {
        if (contains(key)) return false;
        ensureCapacity(size + 1);
        int index = METLongHashMap.hash(key, hashArray.length);
        hashArray[index] = new KeyNode(key, hashArray[index]);
        ++size;
        return true;
    }

    /**
     * Grows the table so that it holds count keys at three quarters full.
     */
    public void ensureCapacity(int count)
    {
        int length = hashArray.length;
        while (count > length * 3 / 4) length *= 2;
        if (length == hashArray.length) return;
        KeyNode[] old = hashArray;
        hashArray = new KeyNode[length];
        for (KeyNode bucket : old)
        {
            for (KeyNode node = bucket; node != null; node = node.nextEntry)
            {
                int i = METLongHashMap.hash(node.key, length);
                hashArray[i] = new KeyNode(node.key, hashArray[i]);
            }
        }
    }

    /**
     * Unlinks the key and clears its node's link.
     */
    public boolean remove(long key)
    {
        KeyNode node = removeKey(key);
        if (node == null) return false;
        node.nextEntry = null;
        return true;
    }

    /**
     * Unlinks the key but leaves its node's link, so a walk standing on that node goes on to the
     * rest of the chain; the table is never resized here.
     */
    public KeyNode removeKey(long key)
    {
        int index = METLongHashMap.hash(key, hashArray.length);
        for (KeyNode node = hashArray[index], prev = null; node != null; prev = node, node = node.nextEntry)
        {
            if (node.key == key)
            {
                if (prev == null) hashArray[index] = node.nextEntry;
                else prev.nextEntry = node.nextEntry;
                --size;
                return node;
            }
        }
        return null;
    }
}
