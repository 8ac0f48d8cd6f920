// Stand-in for Minecraft 1.7.10's net.minecraft.world.World: blocks in a map, entities in lists, sounds recorded.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.profiler.Profiler;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IProgressUpdate;
import net.minecraft.util.MathHelper;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.EmptyChunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraftforge.common.util.ForgeDirection;

public class World implements IBlockAccess
{
    public final boolean isRemote;
    public WorldProvider provider = new WorldProvider();
    public Random rand = new Random();
    public final Profiler theProfiler = new Profiler();
    public List loadedEntityList = new ArrayList();
    public List playerEntities = new ArrayList();
    public IChunkProvider chunkProvider = new Chunks(this);
    public BiomeGenBase biome;
    public final Map<ChunkPosition, TileEntity> tileEntities = new HashMap<ChunkPosition, TileEntity>();
    /** Sound names played, in order. */
    public final List<String> sounds = new ArrayList<String>();
    /** Entities passed to onEntityRemoved. */
    public final List<Entity> removedEntities = new ArrayList<Entity>();
    public int renderUpdates;
    /** Positions that setBlock with flag 2 sent to the clients watching their chunk, in order. */
    public final List<ChunkPosition> clientUpdates = new ArrayList<ChunkPosition>();
    private final Scoreboard scoreboard = new Scoreboard();
    private final Map<ChunkPosition, Block> blocks = new HashMap<ChunkPosition, Block>();
    private final Map<ChunkPosition, Integer> metadata = new HashMap<ChunkPosition, Integer>();

    public World(boolean isRemote)
    {
        this.isRemote = isRemote;
    }

    // ---- blocks

    public Block getBlock(int x, int y, int z)
    {
        // There is no height limit here: a block set outside y 0 to 255 reads back, where the real
        // world gives air.
        Block block = blocks.get(new ChunkPosition(x, y, z));
        return block == null ? Blocks.air : block;
    }

    public int getBlockMetadata(int x, int y, int z)
    {
        Integer meta = metadata.get(new ChunkPosition(x, y, z));
        return meta == null ? 0 : meta;
    }

    public boolean setBlock(int x, int y, int z, Block block, int meta, int flag)
    {
        ChunkPosition pos = new ChunkPosition(x, y, z);
        if (block == null || block == Blocks.air)
        {
            blocks.remove(pos);
            metadata.remove(pos);
        }
        else
        {
            blocks.put(pos, block);
            // Stored whole, where a real chunk keeps only the low four bits.
            metadata.put(pos, meta);
        }
        // The neighbour updates, lighting and tile entity changes of the real method do not happen
        // here.
        if ((flag & 2) != 0 && !isRemote) clientUpdates.add(pos);
        return true;
    }

    public boolean setBlock(int x, int y, int z, Block block)
    {
        return setBlock(x, y, z, block, 0, 3);
    }

    public boolean isAirBlock(int x, int y, int z)
    {
        return getBlock(x, y, z).getMaterial() == Material.air;
    }

    /** Positions of the cells a box reaches, walking the stored blocks when that is shorter. */
    private List<ChunkPosition> blocksIn(AxisAlignedBB box, int extraBelow)
    {
        int x0 = MathHelper.floor_double(box.minX), x1 = MathHelper.floor_double(box.maxX + 1.0D);
        int y0 = MathHelper.floor_double(box.minY) - extraBelow, y1 = MathHelper.floor_double(box.maxY + 1.0D);
        int z0 = MathHelper.floor_double(box.minZ), z1 = MathHelper.floor_double(box.maxZ + 1.0D);
        List<ChunkPosition> out = new ArrayList<ChunkPosition>();
        long volume = (long) (x1 - x0) * (y1 - y0) * (z1 - z0);
        if (volume > blocks.size())
        {
            for (ChunkPosition p : blocks.keySet())
            {
                if (p.chunkPosX >= x0 && p.chunkPosX < x1 && p.chunkPosY >= y0 && p.chunkPosY < y1 && p.chunkPosZ >= z0 && p.chunkPosZ < z1) out.add(p);
            }
        }
        else
        {
            for (int x = x0; x < x1; x++)
                for (int y = y0; y < y1; y++)
                    for (int z = z0; z < z1; z++)
                    {
                        ChunkPosition p = new ChunkPosition(x, y, z);
                        if (blocks.containsKey(p)) out.add(p);
                    }
        }
        return out;
    }

    /** Full-cube boxes of the solid blocks that intersect the box. */
    public List<AxisAlignedBB> getCollidingBoundingBoxes(Entity entity, AxisAlignedBB box)
    {
        List<AxisAlignedBB> list = new ArrayList<AxisAlignedBB>();
        for (ChunkPosition p : blocksIn(box, 1))
        {
            if (!blocks.get(p).getMaterial().isSolid()) continue;
            // Every solid block is a full cube, and entities' boxes are not added, unlike the real
            // world.
            AxisAlignedBB cube = AxisAlignedBB.getBoundingBox(p.chunkPosX, p.chunkPosY, p.chunkPosZ, p.chunkPosX + 1, p.chunkPosY + 1, p.chunkPosZ + 1);
            if (cube.intersectsWith(box)) list.add(cube);
        }
        return list;
    }

    /** True if any non-air block lies in the cells the box reaches. */
    public boolean checkBlockCollision(AxisAlignedBB box)
    {
        for (ChunkPosition p : blocksIn(box, 0))
        {
            if (blocks.get(p).getMaterial() != Material.air) return true;
        }
        return false;
    }

    public TileEntity getTileEntity(int x, int y, int z)
    {
        return tileEntities.get(new ChunkPosition(x, y, z));
    }

    public int getLightBrightnessForSkyBlocks(int x, int y, int z, int self)
    {
        // Fixed values: sky light 15 and block light the given minimum, where the real world reads
        // stored light.
        return 15 << 20 | Math.max(self, 0) << 4;
    }

    public int isBlockProvidingPowerTo(int x, int y, int z, int side) { return 0; }

    public BiomeGenBase getBiomeGenForCoords(int x, int z) { return biome; }

    public int getHeight() { return 256; }

    public boolean extendedLevelsInChunkCache() { return false; }

    public boolean isSideSolid(int x, int y, int z, ForgeDirection side, boolean _default)
    {
        return getBlock(x, y, z).getMaterial().isSolid();
    }

    public void markBlockRangeForRenderUpdate(int x0, int y0, int z0, int x1, int y1, int z1)
    {
        renderUpdates++;
    }

    // ---- entities

    public boolean spawnEntityInWorld(Entity entity)
    {
        entity.worldObj = this;
        entity.dimension = provider.dimensionId;
        entity.chunkCoordX = MathHelper.floor_double(entity.posX / 16.0D);
        entity.chunkCoordY = Math.max(0, Math.min(15, MathHelper.floor_double(entity.posY / 16.0D)));
        entity.chunkCoordZ = MathHelper.floor_double(entity.posZ / 16.0D);
        // With no loaded chunk the entity is still listed and true returned; the real world
        // refuses non-player entities there.
        if (chunkProvider.chunkExists(entity.chunkCoordX, entity.chunkCoordZ))
        {
            Chunk chunk = getChunkFromChunkCoords(entity.chunkCoordX, entity.chunkCoordZ);
            chunk.entityLists[entity.chunkCoordY].add(entity);
            chunk.hasEntities = true;
            entity.addedToChunk = true;
        }
        if (entity instanceof EntityPlayer) playerEntities.add(entity);
        loadedEntityList.add(entity);
        return true;
    }

    public void removeEntity(Entity entity)
    {
        entity.setDead();
        playerEntities.remove(entity);
        // Removed from the loaded list at once and reported whatever its type, with riders left
        // mounted; the real world only marks it dead, drops it on a later update and reports only
        // players.
        loadedEntityList.remove(entity);
        onEntityRemoved(entity);
    }

    public void onEntityRemoved(Entity entity)
    {
        removedEntities.add(entity);
    }

    public void unloadEntities(List list)
    {
        for (Object o : list)
        {
            // Removed at once; the real world queues them until its next entity update.
            loadedEntityList.remove(o);
            playerEntities.remove(o);
            onEntityRemoved((Entity) o);
        }
    }

    public void updateEntity(Entity entity)
    {
        updateEntityWithOptionalForce(entity, true);
    }

    public void updateEntityWithOptionalForce(Entity entity, boolean force)
    {
        // Only onUpdate runs: force, previous positions, ticksExisted, riding and chunk moves are
        // left out.
        entity.onUpdate();
    }

    public List getEntitiesWithinAABB(Class type, AxisAlignedBB box)
    {
        List list = new ArrayList();
        for (Object o : loadedEntityList)
        {
            if (type.isInstance(o) && ((Entity) o).boundingBox.intersectsWith(box)) list.add(o);
        }
        return list;
    }

    // ---- sounds, scoreboard, chunks

    public void playSoundEffect(double x, double y, double z, String name, float volume, float pitch)
    {
        sounds.add(name);
    }

    public void playSoundAtEntity(Entity entity, String name, float volume, float pitch)
    {
        sounds.add(name);
    }

    public Scoreboard getScoreboard() { return scoreboard; }

    public IChunkProvider getChunkProvider() { return chunkProvider; }

    public Chunk getChunkFromChunkCoords(int x, int z)
    {
        return chunkProvider.provideChunk(x, z);
    }

    /** The default chunk provider: holds the chunks given to loadChunk. */
    public static class Chunks implements IChunkProvider
    {
        private final World world;
        public final Map<Long, Chunk> chunks = new HashMap<Long, Chunk>();

        public Chunks(World world) { this.world = world; }

        public Chunk loadChunk(int x, int z)
        {
            Chunk chunk = new Chunk(world, x, z);
            chunk.isChunkLoaded = true;
            chunks.put(ChunkCoordIntPair.chunkXZ2Int(x, z), chunk);
            return chunk;
        }

        public boolean chunkExists(int x, int z) { return chunks.containsKey(ChunkCoordIntPair.chunkXZ2Int(x, z)); }

        public Chunk provideChunk(int x, int z)
        {
            Chunk chunk = chunks.get(ChunkCoordIntPair.chunkXZ2Int(x, z));
            return chunk == null ? new EmptyChunk(world, x, z) : chunk;
        }

        public void populate(IChunkProvider provider, int x, int z) {}
        public boolean saveChunks(boolean all, IProgressUpdate progress) { return true; }
        public boolean unloadQueuedChunks() { return false; }
        public boolean canSave() { return false; }
        public String makeString() { return "Chunks: " + chunks.size(); }
        public List getPossibleCreatures(EnumCreatureType type, int x, int y, int z) { return null; }
        public ChunkPosition func_147416_a(World world, String structure, int x, int y, int z) { return null; }
        public int getLoadedChunkCount() { return chunks.size(); }
        public void recreateStructures(int x, int z) {}
        public void saveExtraData() {}
    }
}
