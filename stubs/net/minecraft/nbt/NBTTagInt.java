// Stand-in for Minecraft 1.7.10's net.minecraft.nbt.NBTTagInt: a numeric tag (type 3).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Equality is by identity here, where Minecraft's tag compares its number.
 */
public class NBTTagInt extends NBTBase.NBTPrimitive
{
    private int data;

    public NBTTagInt(int data) { this.data = data; }

    public byte getId() { return 3; }
    void write(DataOutput out) throws IOException { out.writeInt(data); }
    void read(DataInput in) throws IOException { data = in.readInt(); }

    public int intValue() { return (int) data; }
    public float floatValue() { return (float) data; }
    public double doubleValue() { return (double) data; }

    @Override
    public String toString() { return String.valueOf(data); }
}
