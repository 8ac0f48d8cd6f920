// Stand-in for Minecraft 1.7.10's net.minecraft.util.LongHashMap: a plain map from long (the mod's maps override it all).
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

public class LongHashMap
{
    private final Map<Long, Object> map = new HashMap<Long, Object>();

    public void add(long key, Object value) { map.put(key, value); }
    public Object getValueByKey(long key) { return map.get(key); }
    public Object remove(long key) { return map.remove(key); }
    public int getNumHashElements() { return map.size(); }
    public boolean containsItem(long key) { return map.containsKey(key); }
}
