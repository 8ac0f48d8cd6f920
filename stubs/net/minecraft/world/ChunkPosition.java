// Stand-in for Minecraft 1.7.10's net.minecraft.world.ChunkPosition: a block position.
package net.minecraft.world;

public class ChunkPosition
{
    public final int chunkPosX;
    public final int chunkPosY;
    public final int chunkPosZ;

    public ChunkPosition(int x, int y, int z)
    {
        chunkPosX = x; chunkPosY = y; chunkPosZ = z;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof ChunkPosition)) return false;
        ChunkPosition p = (ChunkPosition) o;
        return p.chunkPosX == chunkPosX && p.chunkPosY == chunkPosY && p.chunkPosZ == chunkPosZ;
    }

    @Override
    public int hashCode()
    {
        // Hash values here differ from Minecraft's own formula, so hash-set iteration order may
        // differ.
        return (chunkPosX * 31 + chunkPosY) * 31 + chunkPosZ;
    }

    @Override
    public String toString() { return "(" + chunkPosX + ", " + chunkPosY + ", " + chunkPosZ + ")"; }
}
