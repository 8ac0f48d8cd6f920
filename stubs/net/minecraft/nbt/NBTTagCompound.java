// Stand-in for Minecraft 1.7.10's net.minecraft.nbt.NBTTagCompound: named tags (type 10).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase
{
    /**
     * A LinkedHashMap keeps insertion order, so tags are written in the order they were set.
     * Minecraft uses a HashMap with no fixed order.
     */
    private Map<String, NBTBase> tagMap = new LinkedHashMap<String, NBTBase>();

    public byte getId() { return 10; }

    /** The key set. */
    public Set<String> func_150296_c() { return tagMap.keySet(); }

    public void setTag(String key, NBTBase tag) { tagMap.put(key, tag); }
    public void setBoolean(String key, boolean value) { setTag(key, new NBTTagByte((byte) (value ? 1 : 0))); }
    public void setInteger(String key, int value) { setTag(key, new NBTTagInt(value)); }
    public void setFloat(String key, float value) { setTag(key, new NBTTagFloat(value)); }
    public void setDouble(String key, double value) { setTag(key, new NBTTagDouble(value)); }
    public void setString(String key, String value) { setTag(key, new NBTTagString(value)); }

    public NBTBase getTag(String key) { return tagMap.get(key); }

    public boolean hasKey(String key) { return tagMap.containsKey(key); }

    /** Type 99 matches any numeric tag. */
    public boolean hasKey(String key, int type)
    {
        NBTBase tag = tagMap.get(key);
        if (tag == null) return false;
        return tag.getId() == type || (type == 99 && tag instanceof NBTBase.NBTPrimitive);
    }

    public boolean hasNoTags() { return tagMap.isEmpty(); }

    private NBTBase.NBTPrimitive number(String key)
    {
        NBTBase tag = tagMap.get(key);
        return tag instanceof NBTBase.NBTPrimitive ? (NBTBase.NBTPrimitive) tag : null;
    }

    public boolean getBoolean(String key) { NBTBase.NBTPrimitive n = number(key); return n != null && n.byteValue() != 0; }
    public int getInteger(String key) { NBTBase.NBTPrimitive n = number(key); return n == null ? 0 : n.intValue(); }
    public float getFloat(String key) { NBTBase.NBTPrimitive n = number(key); return n == null ? 0 : n.floatValue(); }
    public double getDouble(String key) { NBTBase.NBTPrimitive n = number(key); return n == null ? 0 : n.doubleValue(); }

    public String getString(String key)
    {
        NBTBase tag = tagMap.get(key);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).stringValue() : "";
    }

    public NBTTagList getTagList(String key, int type)
    {
        NBTBase tag = tagMap.get(key);
        if (tag instanceof NBTTagList)
        {
            NBTTagList list = (NBTTagList) tag;
            if (list.tagCount() == 0 || list.getTagType() == type) return list;
        }
        return new NBTTagList();
    }

    void write(DataOutput out) throws IOException
    {
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet())
        {
            out.writeByte(e.getValue().getId());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    void read(DataInput in) throws IOException
    {
        tagMap.clear();
        byte id;
        while ((id = in.readByte()) != 0)
        {
            String key = in.readUTF();
            // Only byte, int, float, double, string, list and compound ids are accepted. Others,
            // such as short, long or array tags, throw IllegalArgumentException where Minecraft
            // reads them. There is also no nesting-depth limit here.
            NBTBase tag = NBTBase.create(id);
            tag.read(in);
            tagMap.put(key, tag);
        }
    }

    @Override
    public String toString() { return tagMap.toString(); }
}
