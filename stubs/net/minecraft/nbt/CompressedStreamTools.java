// Stand-in for Minecraft 1.7.10's net.minecraft.nbt.CompressedStreamTools: gzip'd NBT, root compound named "".
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools
{
    public static NBTTagCompound readCompressed(InputStream input) throws IOException
    {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(input))))
        {
            if (in.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
            in.readUTF();
            NBTTagCompound nbt = new NBTTagCompound();
            nbt.read(in);
            return nbt;
        }
    }

    public static void writeCompressed(NBTTagCompound nbt, OutputStream output) throws IOException
    {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(output))))
        {
            out.writeByte(10);
            out.writeUTF("");
            nbt.write(out);
        }
    }
}
