// Stand-in for Minecraft 1.7.10's net.minecraft.entity.DataWatcher: a map of watched values.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

public class DataWatcher
{
    public final Map<Integer, Object> watched = new HashMap<Integer, Object>();

    /**
     * Accepts ids above 31, which Minecraft rejects with an exception.
     */
    public void addObject(int id, Object value)
    {
        if (watched.containsKey(id)) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        watched.put(id, value);
    }

    public void updateObject(int id, Object value) { watched.put(id, value); }

    public byte getWatchableObjectByte(int id) { return (Byte) watched.get(id); }
}
