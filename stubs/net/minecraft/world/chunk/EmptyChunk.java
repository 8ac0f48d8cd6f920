// Stand-in for Minecraft 1.7.10's net.minecraft.world.chunk.EmptyChunk: a chunk that is empty.
package net.minecraft.world.chunk;

import net.minecraft.world.World;

public class EmptyChunk extends Chunk
{
    public EmptyChunk(World world, int x, int z)
    {
        super(world, x, z);
    }

    @Override
    public boolean isEmpty() { return true; }
}
