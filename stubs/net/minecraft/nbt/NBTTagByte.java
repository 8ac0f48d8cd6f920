// Stand-in for Minecraft 1.7.10's net.minecraft.nbt.NBTTagByte: a numeric tag (type 1).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * toString gives the bare number, where Minecraft's adds a trailing b.
 */
public class NBTTagByte extends NBTBase.NBTPrimitive
{
    private byte data;

    public NBTTagByte(byte data) { this.data = data; }

    public byte getId() { return 1; }
    void write(DataOutput out) throws IOException { out.writeByte(data); }
    void read(DataInput in) throws IOException { data = in.readByte(); }

    public int intValue() { return (int) data; }
    public float floatValue() { return (float) data; }
    public double doubleValue() { return (double) data; }

    @Override
    public String toString() { return String.valueOf(data); }
}
