/*
 * Replaces the game's long-keyed map by sending each lookup, insert, removal and size query to a
 * fastutil Long2ObjectOpenHashMap held in one field. The overridden methods never touch the
 * superclass's own table. long2ObjectEntrySet lets a caller walk keys and values through primitive
 * long keys.
 */
package bribemex.farview;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectSet;

import net.minecraft.util.LongHashMap;

/**
 * The chunk map on the hodgepodge path, over fastutil's open hash map.
 */
public class FastUtilLongHashMap extends LongHashMap
{
    private final Long2ObjectOpenHashMap<Object> map = new Long2ObjectOpenHashMap<Object>();

    /**
     * Returns fastutil's live entry view of the backing map rather than a snapshot, so a change to
     * the map shows in an iteration of it.
     */
    public ObjectSet<Long2ObjectMap.Entry<Object>> long2ObjectEntrySet()
    {
        return map.long2ObjectEntrySet();
    }

    @Override
    public int getNumHashElements()
    {
        return map.size();
    }

    @Override
    public Object getValueByKey(long key)
    {
        // An absent key gives the map's default return value, which is null unless someone changes
        // it on the map.
        return map.get(key);
    }

    @Override
    public boolean containsItem(long key)
    {
        return map.containsKey(key);
    }

    @Override
    public void add(long key, Object value)
    {
        map.put(key, value);
    }

    @Override
    public Object remove(long key)
    {
        // Gives back the value that was removed, or the default null when the key was absent.
        return map.remove(key);
    }
}
