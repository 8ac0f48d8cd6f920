// Stand-in for Minecraft 1.7.10's net.minecraft.nbt.NBTTagString: a string tag (type 8).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase
{
    private String data;

    /**
     * A null string is stored as is, unlike Minecraft, whose constructor rejects null with
     * IllegalArgumentException.
     */
    public NBTTagString(String data) { this.data = data; }

    public String stringValue() { return data; }

    public byte getId() { return 8; }
    void write(DataOutput out) throws IOException { out.writeUTF(data); }
    void read(DataInput in) throws IOException { data = in.readUTF(); }

    @Override
    public String toString() { return "\"" + data + "\""; }
}
