// Stand-in for Minecraft 1.7.10's net.minecraft.nbt.NBTTagFloat: a numeric tag (type 5).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * toString gives the bare number, where Minecraft's adds a trailing f.
 */
public class NBTTagFloat extends NBTBase.NBTPrimitive
{
    private float data;

    public NBTTagFloat(float data) { this.data = data; }

    public byte getId() { return 5; }
    void write(DataOutput out) throws IOException { out.writeFloat(data); }
    void read(DataInput in) throws IOException { data = in.readFloat(); }

    public int intValue() { return (int) data; }
    public float floatValue() { return (float) data; }
    public double doubleValue() { return (double) data; }

    @Override
    public String toString() { return String.valueOf(data); }
}
