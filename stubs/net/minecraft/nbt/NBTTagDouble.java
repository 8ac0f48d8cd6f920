// Stand-in for Minecraft 1.7.10's net.minecraft.nbt.NBTTagDouble: a numeric tag (type 6).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * toString gives the bare number, where Minecraft's adds a trailing d.
 */
public class NBTTagDouble extends NBTBase.NBTPrimitive
{
    private double data;

    public NBTTagDouble(double data) { this.data = data; }

    public byte getId() { return 6; }
    void write(DataOutput out) throws IOException { out.writeDouble(data); }
    void read(DataInput in) throws IOException { data = in.readDouble(); }

    public int intValue() { return (int) data; }
    public float floatValue() { return (float) data; }
    public double doubleValue() { return (double) data; }

    @Override
    public String toString() { return String.valueOf(data); }
}
