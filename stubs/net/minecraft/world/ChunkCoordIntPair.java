// Stand-in for Minecraft 1.7.10's net.minecraft.world.ChunkCoordIntPair: chunk coordinates and their long key.
package net.minecraft.world;

public class ChunkCoordIntPair
{
    public final int chunkXPos;
    public final int chunkZPos;

    public ChunkCoordIntPair(int x, int z)
    {
        chunkXPos = x; chunkZPos = z;
    }

    /** x in the low 32 bits, z in the high 32 bits. */
    public static long chunkXZ2Int(int x, int z)
    {
        return ((long) x & 0xFFFFFFFFL) | ((long) z & 0xFFFFFFFFL) << 32;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof ChunkCoordIntPair && ((ChunkCoordIntPair) o).chunkXPos == chunkXPos && ((ChunkCoordIntPair) o).chunkZPos == chunkZPos;
    }

    @Override
    public int hashCode() { return Long.hashCode(chunkXZ2Int(chunkXPos, chunkZPos)); }

    @Override
    public String toString() { return "[" + chunkXPos + ", " + chunkZPos + "]"; }
}
