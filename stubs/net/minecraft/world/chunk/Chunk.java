// Stand-in for Minecraft 1.7.10's net.minecraft.world.chunk.Chunk: entity lists, tile entities and flags.
package net.minecraft.world.chunk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;

public class Chunk
{
    public World worldObj;
    public final int xPosition;
    public final int zPosition;
    public List[] entityLists = new List[16];
    public Map<ChunkPosition, TileEntity> chunkTileEntityMap = new HashMap<ChunkPosition, TileEntity>();
    public boolean hasEntities;
    public boolean isChunkLoaded;
    /** Set by onChunkUnload. */
    public boolean unloaded;
    /** Counts func_150804_b calls. */
    public int ticks;

    public Chunk(World world, int x, int z)
    {
        this.worldObj = world;
        this.xPosition = x;
        this.zPosition = z;
        for (int i = 0; i < entityLists.length; i++) entityLists[i] = new ArrayList();
    }

    public boolean isEmpty() { return false; }

    /**
     * This stub's onChunkUnload only sets a flag, while Minecraft's also clears isChunkLoaded and
     * unloads the chunk's tile entities and entities from the world.
     */
    public void onChunkUnload() { unloaded = true; }

    /** Client chunk tick. */
    public void func_150804_b(boolean late) { ticks++; }

    public void removeEntity(Entity entity)
    {
        for (List list : entityLists) list.remove(entity);
    }
}
