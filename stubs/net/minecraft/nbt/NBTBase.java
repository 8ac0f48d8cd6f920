// Stand-in for Minecraft 1.7.10's net.minecraft.nbt.NBTBase: a tag with its wire id, payload written and read as in the real format.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase
{
    public abstract byte getId();

    abstract void write(DataOutput out) throws IOException;

    abstract void read(DataInput in) throws IOException;

    static NBTBase create(byte id)
    {
        switch (id)
        {
            case 1: return new NBTTagByte((byte) 0);
            case 3: return new NBTTagInt(0);
            case 5: return new NBTTagFloat(0);
            case 6: return new NBTTagDouble(0);
            case 8: return new NBTTagString("");
            case 9: return new NBTTagList();
            case 10: return new NBTTagCompound();
            default: throw new IllegalArgumentException("Unsupported NBT tag type " + id);
        }
    }

    /** Numeric tags (byte, int, float, double). */
    public static abstract class NBTPrimitive extends NBTBase
    {
        public abstract int intValue();
        public abstract float floatValue();
        public abstract double doubleValue();
        public byte byteValue() { return (byte) intValue(); }
    }
}
