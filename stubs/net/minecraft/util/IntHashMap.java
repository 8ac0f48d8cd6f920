// Stand-in for Minecraft 1.7.10's net.minecraft.util.IntHashMap: a plain map from int.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

public class IntHashMap
{
    private final Map<Integer, Object> map = new HashMap<Integer, Object>();

    public Object lookup(int key) { return map.get(key); }
    public Object removeObject(int key) { return map.remove(key); }
}
