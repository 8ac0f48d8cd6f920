// Stand-in for Minecraft 1.7.10's net.minecraft.nbt.NBTTagList: a list of tags of one type (type 9).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A tag of another type is dropped silently, where Minecraft also prints a warning; getStringTagAt
 * gives "" for a non-string tag, where Minecraft gives that tag's toString.
 */
public class NBTTagList extends NBTBase
{
    private List<NBTBase> tagList = new ArrayList<NBTBase>();
    private byte tagType = 0;

    public byte getId() { return 9; }

    public void appendTag(NBTBase tag)
    {
        if (tagType == 0) tagType = tag.getId();
        else if (tagType != tag.getId()) return;
        tagList.add(tag);
    }

    public int tagCount() { return tagList.size(); }

    public int getTagType() { return tagType; }

    public String getStringTagAt(int i)
    {
        NBTBase tag = i >= 0 && i < tagList.size() ? tagList.get(i) : null;
        return tag instanceof NBTTagString ? ((NBTTagString) tag).stringValue() : "";
    }

    void write(DataOutput out) throws IOException
    {
        out.writeByte(tagList.isEmpty() ? 0 : tagType);
        out.writeInt(tagList.size());
        for (NBTBase tag : tagList) tag.write(out);
    }

    void read(DataInput in) throws IOException
    {
        tagType = in.readByte();
        int n = in.readInt();
        tagList = new ArrayList<NBTBase>();
        for (int i = 0; i < n; i++)
        {
            NBTBase tag = NBTBase.create(tagType);
            tag.read(in);
            tagList.add(tag);
        }
    }

    @Override
    public String toString() { return tagList.toString(); }
}
