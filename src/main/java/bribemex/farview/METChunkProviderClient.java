/*
 * Client chunk provider that can keep chunks after the server unloads them. Server unloads reach
 * unloadChunk, which either drops the chunk or, with far view on, leaves it in chunkMap and
 * records its key in unloadable. loadChunk takes a key back out and carries the old chunk's
 * entities over. unloadQueuedChunks ticks the server-sent chunks and, every cycleDelay ms, calls
 * update to drop kept chunks beyond distance from the player. Static last-world fields let a new
 * provider for the same world name and dimension adopt the previous map.
 */
package bribemex.farview;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.ReflectionHelper;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lotr.common.LOTRDimension;
import lotr.common.world.biome.variant.LOTRBiomeVariantStorage;

import bribemex.BribeMex;
import bribemex.BribeMexConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.GuiConnecting;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.NetworkManager;
import net.minecraft.util.IProgressUpdate;
import net.minecraft.util.LongHashMap;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.EmptyChunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.event.world.ChunkEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class METChunkProviderClient implements IChunkProvider
{
    public static final Logger logger = LogManager.getLogger();

    // provideChunk returns this for any position not in chunkMap, so callers never get null.
    public final Chunk emptyChunk;

    // Starts as the map class FastCraftHelper picks; loadLastWorldData swaps in the previous
    // provider's map.
    public LongHashMap chunkMap = FastCraftHelper.getMapInstance();
    // Chunks the server delivered and has not since unloaded. Only these tick in
    // unloadQueuedChunks, so kept chunks do not tick there.
    private final List<Chunk> tickableChunks = new ArrayList<>();
    // Keys of chunks the server has unloaded but far view keeps in chunkMap. The constructor
    // creates this only when farViewEnabled is true.
    public METLongHashSet unloadable;

    private ChunkIterator chunkIterator;
    public final World world;

    public static boolean farViewEnabled = false;
    public static boolean checkDistance = true;
    // Keep radius in chunks around the player. update may shrink it while chunkThreshold is
    // exceeded, and distanceTarget holds the configured value to restore. distanceSq caches its
    // square for the circle test.
    public static int distance = 49;
    public static int distanceSq = distance * distance;
    // Kept-chunk count above which update shrinks distance; 0 turns shrinking off.
    public static int chunkThreshold = 0;
    public static int distanceTarget = distance;
    public static boolean keepLastWorld = true;
    public static boolean keepTileEntities = false;
    public static boolean tickUnloadable = false;
    // Caps how many kept chunks one distance pass may drop, unless update is called with clear.
    public static int unloadsPerCycle = 200;
    public static long cycleDelay = 631L;
    public static boolean cacheVariants = true;
    public static boolean forceUnloadEntities = false;
    public static boolean cubicDistance = false;

    // Static so it outlives the provider. It is the same map object the last provider used, so
    // chunks added after setLastWorldData are included.
    public static LongHashMap lastChunkMap;
    // -9999 means no stored world; resetLastWorldData restores it.
    public static int lastDimension = -9999;
    public static String lastWorldName;
    // Stays false until the first loadChunk. Before then, under far view, an unload only removes
    // the chunk from tickableChunks, and distance checks do not run.
    public boolean received = false;
    // Time in ms after which unloadQueuedChunks may run the next distance pass.
    public long nextCheck;
    // Counts chunks dropped in the current update pass. The next pass also reads it to decide
    // whether to shrink distance.
    private int unloaded;

    private static Field field_netmanager;
    private static Field field_chunkVariantMapClient;

    // update sets this when distance is within the render distance; remove then marks each dropped
    // chunk for re-render.
    private static boolean tooClose;

    // Reads the far view settings, using the current values as defaults. It then recomputes
    // distanceSq and resets distanceTarget from the new distance, which also undoes any shrinking
    // done by update.
    public static void loadConfig()
    {
        Configuration config = BribeMexConfig.config;
        String CATEGORY_FV = BribeMexConfig.CATEGORY_FAR_VIEW;

        farViewEnabled      = config.get(CATEGORY_FV, "Enable Far View",       farViewEnabled, "Keep the chunks the server unloads on the client").getBoolean();
        checkDistance       = config.get(CATEGORY_FV, "Check Distance",        checkDistance, "Unload kept chunks farther than Distance").getBoolean();
        distance            = config.get(CATEGORY_FV, "Distance",              distance, "in chunks").getInt();
        chunkThreshold      = config.get(CATEGORY_FV, "Chunk Threshold",       chunkThreshold, "Shrink the distance while more chunks are kept, 0 = Disabled").getInt();
        keepLastWorld       = config.get(CATEGORY_FV, "Keep Last World",       keepLastWorld, "Reuse the kept chunks on a return to the same world and dimension").getBoolean();
        keepTileEntities    = config.get(CATEGORY_FV, "Keep Tile Entities",    keepTileEntities).getBoolean();
        tickUnloadable      = config.get(CATEGORY_FV, "Tick Kept Chunks",      tickUnloadable).getBoolean();
        unloadsPerCycle     = config.get(CATEGORY_FV, "Unloads Per Cycle",     unloadsPerCycle).getInt();
        // cycleDelay is a long, so its default is passed as an int and widened back on assignment.
        cycleDelay          = config.get(CATEGORY_FV, "Cycle Delay",           (int)cycleDelay, "Milliseconds between distance checks").getInt();
        cacheVariants       = config.get(CATEGORY_FV, "Cache Variants",        cacheVariants, "Clear LOTR's biome variants of a chunk once far view drops it").getBoolean();
        forceUnloadEntities = config.get(CATEGORY_FV, "Force Unload Entities", forceUnloadEntities).getBoolean();
        cubicDistance       = config.get(CATEGORY_FV, "Cubic Distance",        cubicDistance, "A square instead of a circle").getBoolean();

        distanceSq = distance * distance;
        distanceTarget = distance;
    }

    // Names the server for the last-world key. While a GuiConnecting screen is open, its network
    // manager is read by reflection; otherwise FML's client-to-server manager is used. For an inet
    // address it joins host and port with an underscore, so host h on port 25565 gives h_25565.
    // Failing that it returns the current time in ms, which cannot match a name stored in an
    // earlier millisecond.
    public static String getServerName(Minecraft mc)
    {
        NetworkManager netmanager = null;

        GuiScreen gui = mc.currentScreen;

        if(gui instanceof GuiConnecting)
        {
            if(field_netmanager == null)
            {
                field_netmanager = ReflectionHelper.findField(GuiConnecting.class, "field_146371_g");
            }

            try
            {
                netmanager = (NetworkManager)field_netmanager.get(gui);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }

        if(netmanager == null)
        {
            netmanager = FMLClientHandler.instance().getClientToServerNetworkManager();
        }

        if(netmanager != null)
        {
            SocketAddress address = netmanager.getSocketAddress();

            if(address != null && address instanceof InetSocketAddress)
            {
                InetSocketAddress inet = (InetSocketAddress)address;

                return inet.getHostString() + '_' + inet.getPort();
            }
        }

        return String.valueOf(System.currentTimeMillis());
    }

    // The SP_ and MP_ prefixes keep single-player folder names and server names from matching each
    // other.
    public String getLastWorldName()
    {
        Minecraft mc = Minecraft.getMinecraft();
        
        if(mc.isSingleplayer())
        {
            return "SP_" + mc.getIntegratedServer().getFolderName();
        } 
        else
        {
            return "MP_" + getServerName(mc);
        }
    }

    // Records this provider's map, dimension and world name so the next provider for the same
    // world can adopt the map.
    public void setLastWorldData(String worldname)
    {
        lastDimension = world.provider.dimensionId;
        lastChunkMap = chunkMap;
        lastWorldName = worldname;

        logger.info("LastWorldData: " + lastChunkMap + " " + lastDimension + " " + lastWorldName);
    }

    // Both dimension ID and name must match. A stored null name never matches, since
    // getLastWorldName always builds a non-null string.
    public boolean checkLastWorldData(World world, String worldname)
    {
        return lastDimension == world.provider.dimensionId && worldname.equals(lastWorldName);
    }

    public static void resetLastWorldData()
    {
        lastChunkMap = null;
        lastDimension = -9999;
        lastWorldName = null;
    }

    // Needs unloadable to exist already. The adopted map becomes chunkMap and unloadable grows to
    // hold all its keys. A matching iterator then rebinds each chunk to this world and marks every
    // key unloadable, so all adopted chunks count as kept until the server sends them again.
    public void loadLastWorldData()
    {
        chunkMap = lastChunkMap;
        unloadable.ensureCapacity(lastChunkMap.getNumHashElements());
        chunkIterator = FastCraftInfo.getChunkIterator(chunkMap);
        chunkIterator.iterateLastWorld(world, unloadable);
    }

    // Clears LOTR's client biome variants for the dimension whose ID equals lastDimension, reading
    // them by reflection from a static map of per-dimension maps. Nothing happens if no LOTR
    // dimension has that ID or it has no map.
    public static void unloadBiomeVariantsForPrevDim()
    {
        for(LOTRDimension dim : LOTRDimension.values())
        {
            if(dim.dimensionID == lastDimension)
            {
                if(field_chunkVariantMapClient == null)
                {
                    field_chunkVariantMapClient = ReflectionHelper.findField(LOTRBiomeVariantStorage.class, "chunkVariantMapClient");
                }

                try
                {
                    Map map = (Map)((Map)field_chunkVariantMapClient.get(null)).get(dim);
                    if(map != null)
                    {
                        map.clear();
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

                break;
            }
        }
    }

    // Order matters here: unloadable must exist before loadLastWorldData runs, and chunkIterator
    // is built at the end only if no earlier step built it.
    public METChunkProviderClient(World world)
    {
        this.emptyChunk = new EmptyChunk(world, 0, 0);

        this.world = world;

        if(farViewEnabled)
        {
            unloadable = new METLongHashSet();

            if(keepLastWorld)
            {
                String worldname = getLastWorldName();

                if(checkLastWorldData(world, worldname))
                {
                    loadLastWorldData();
                }
                else 
                {
                    // This branch means a different world or dimension. The old dimension's
                    // variants must be cleared before setLastWorldData overwrites lastDimension.
                    if(BribeMex.lotr_2)
                    {
                        unloadBiomeVariantsForPrevDim();
                    }

                    // The new map is stored right away, so chunks added to it later are kept for a
                    // return to this world.
                    setLastWorldData(worldname);
                }
            }

            System.out.println("unloadable: " + unloadable.size());
        }

        if(chunkIterator == null)
        {
            chunkIterator = FastCraftInfo.getChunkIterator(chunkMap);
        }
    }

    // A null chunk is a no-op. Empty chunks skip onChunkUnload and the renderer call but are still
    // removed from chunkMap.
    private void unloadChunk(Chunk chunk, long pos, int x, int z)
    {
        if(chunk != null)
        {
            if(!chunk.isEmpty())
            {
                chunk.onChunkUnload();

                if(BribeMex.celeritas)
                {
                    CeleritasCalls.unloadChunk(world, x, z);
                }
                else if(BribeMex.celeritasOld)
                {
                    CeleritasCallsOld.unloadChunk(world, x, z);
                }
            }

            chunkMap.remove(pos);
        }
    }

    // Handles a server unload. Without far view the chunk is dropped at once. With far view, once
    // received is set, the chunk stays in chunkMap and its key joins unloadable.
    public void unloadChunk(int x, int z)
    {
        long pos = ChunkCoordIntPair.chunkXZ2Int(x, z);

        Chunk chunk = (Chunk)chunkMap.getValueByKey(pos);

        tickableChunks.remove(chunk);

        if(farViewEnabled)
        {
            if(received)
            {
                // CeleritasCallsOld.unloadChunk clears this flag again when a chunk is actually
                // dropped.
                if(BribeMex.celeritasOld)
                {
                    CeleritasCallsOld.preventUnload = true;
                }

                unloadable.add(pos);

                // Optionally unloads the kept chunk's entities from its world and empties each
                // list, leaving blocks and tile entities in place.
                if(forceUnloadEntities && chunk != null)
                {
                    for(int i = 0; i < chunk.entityLists.length; ++i)
                    {
                        chunk.worldObj.unloadEntities(chunk.entityLists[i]);
                        chunk.entityLists[i].clear();
                    }
                }
            }
        }
        else
        {
            unloadChunk(chunk, pos, x, z);
        }
    }

    // Always builds a new chunk and stores it under the key. If the key was kept, the new chunk
    // takes over the old chunk's entity lists, tile entity map and hasEntities flag, so these
    // survive the swap.
    public Chunk loadChunk(int x, int z)
    {
        Chunk chunk = new Chunk(world, x, z);

        tickableChunks.add(chunk);

        long pos = ChunkCoordIntPair.chunkXZ2Int(x, z);

        if(farViewEnabled && unloadable.contains(pos))
        {
            unloadable.remove(pos);

            Chunk chunkold = (Chunk)chunkMap.getValueByKey(pos);

            if(chunkold != null)
            {
                chunk.entityLists = chunkold.entityLists;
                chunk.chunkTileEntityMap = chunkold.chunkTileEntityMap;
                chunk.hasEntities = chunkold.hasEntities;
            }
        }

        chunkMap.add(pos, chunk);

        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));

        chunk.isChunkLoaded = true;

        received = true;

        // Only the newer renderer path is notified on load here.
        if(BribeMex.celeritas)
        {
            CeleritasCalls.loadChunk(world, x, z);
        }

        return chunk;
    }

    // Always true, so every position counts as present; missing ones come back as emptyChunk.
    @Override
    public boolean chunkExists(int x, int z)
    {
        return true;
    }

    @Override
    public Chunk provideChunk(int x, int z)
    {
        Chunk chunk = (Chunk)chunkMap.getValueByKey(ChunkCoordIntPair.chunkXZ2Int(x, z));
        return chunk == null ? emptyChunk : chunk;
    }

    // Ticks each server-sent chunk, passing true once more than 5 ms have gone by since the loop
    // started, and logs a warning past 100 ms. It runs a distance pass at most once per cycleDelay
    // ms and always returns false.
    @Override
    public boolean unloadQueuedChunks()
    {
        long start = System.currentTimeMillis();

        for(Chunk chunk : tickableChunks)
        {
            chunk.func_150804_b(System.currentTimeMillis() - start > 5L);
        }

        long current = System.currentTimeMillis();
        long elapsed = current - start;
        if(elapsed > 100L) logger.info("Warning: Clientside chunk ticking took {} ms", elapsed);

        // update(false) keeps the per-pass cap; nextCheck then moves cycleDelay ms past the time
        // measured after ticking.
        if(farViewEnabled && checkDistance && received && nextCheck < current)
        {
            update(false);
            nextCheck = current + cycleDelay;
        }

        return false;
    }

    @Override
    public boolean canSave()
    {
        return false;
    }

    @Override
    public void populate(IChunkProvider provider, int x, int z) {}

    @Override
    public boolean saveChunks(boolean saveAll, IProgressUpdate progress)
    {
        return true;
    }

    @Override
    public void saveExtraData() {}

    // Reports total stored chunks, kept chunks and the remainder sent by the server. For example,
    // 900 stored with 300 kept shows ChunkCache: 900, 300, 600.
    @Override
    public String makeString()
    {
        int total = this.chunkMap.getNumHashElements();
        int unloadableCount = (farViewEnabled ? unloadable.size() : 0);
        int server = total - unloadableCount;

        return "ChunkCache: " + total + ", " + unloadableCount + ", " + server;
    }

    @Override
    public List getPossibleCreatures(EnumCreatureType type, int x, int y, int z)
    {
        return null;
    }

    @Override
    public ChunkPosition func_147416_a(World world, String structureName, int x, int y, int z)
    {
        return null;
    }

    @Override
    public int getLoadedChunkCount()
    {
        return chunkMap.getNumHashElements();
    }

    @Override
    public void recreateStructures(int x, int z) {}

    // The low 32 bits of the key give chunk x and the high 32 bits chunk z. It marks blocks 1 to
    // 14 of the chunk on both axes at heights 1 to 254, so chunk (2, -1) gives x 33 to 46 and z
    // -15 to -2.
    private void markRender(long pos)
    {
        int ux = (int)(pos & ~0), uz = (int)(pos >>> 32);

        world.markBlockRangeForRenderUpdate(ux * 16 + 1, 1, uz * 16 + 1, ux * 16 + 14, 254, uz * 16 + 14);
    }

    // Drops one kept key. Without clear, once unloaded reaches unloadsPerCycle it returns at once
    // and the key stays in unloadable for a later pass. Otherwise the chunk leaves chunkMap and
    // the key leaves unloadable, and LOTR variants are cleared if caching is on. The area is
    // re-rendered on clear or when tooClose.
    private void remove(boolean clear, long pos)
    {
        int x = (int)(pos & ~0), z = (int)(pos >>> 32);

        if(!clear)
        {
            if(unloaded >= unloadsPerCycle) return;
            ++unloaded;
        }

        unloadChunk((Chunk)chunkMap.getValueByKey(pos), pos, x, z);

        unloadable.removeKey(pos);

        if(BribeMex.lotr_2 && cacheVariants)
        {
            LOTRBiomeVariantStorage.clearChunkBiomeVariants(world, new ChunkCoordIntPair(x, z));
        }

        if(clear || tooClose)
        {
            markRender(pos);
        }
    }

    // Distance pass over every kept key. With clear it drops all of them, ignoring the cap and the
    // threshold logic. Otherwise it drops only keys outside distance around the player's chunk, at
    // most unloadsPerCycle of them.
    public void update(boolean clear)
    {
        boolean cubic = cubicDistance;
        // The circle test raises the minimum by one. With render distance 12, a circle gives
        // minDistance 13 and tooClose for any distance up to 13, while a square gives tooClose
        // only below 12.
        int minDistance = Minecraft.getMinecraft().gameSettings.renderDistanceChunks;

        if(cubic)
        {
            tooClose = distance < minDistance;
        }
        else 
        {
            minDistance++;
            tooClose = distance <= minDistance;
        }

        // shrink the keep distance while too many chunks are cached, restore it once below the threshold
        if(!clear && chunkThreshold > 0)
        {
            // At or under the threshold the pass is skipped entirely, and a shrunken distance
            // jumps back to distanceTarget.
            if(unloadable.size() <= chunkThreshold)
            {
                if(distance < distanceTarget)
                {
                    distance = distanceTarget;
                    distanceSq = distance * distance;
                }
                return;
            }

            // unloaded still holds the previous pass's count, so distance shrinks by one only when
            // that pass stayed under the cap, and never below minDistance. For example, 49 becomes
            // 48 if the last pass dropped 150 of 200.
            if(unloaded < unloadsPerCycle)
            {
                distance = Math.max(distance - 1, minDistance);
                distanceSq = distance * distance;
            }
        }

        unloaded = 0;

        EntityPlayer player = Minecraft.getMinecraft().thePlayer;
        int centerX = player.chunkCoordX, centerZ = player.chunkCoordZ;
        int dsq = distanceSq, d = distance;

        for(METLongHashSet.KeyNode bucket : unloadable.hashArray)
        {
            for(METLongHashSet.KeyNode item = bucket; item != null; item = item.nextEntry)
            {
                long pos = item.key;
                // Offsets from the player's chunk, with x taken from the low 32 bits of the key
                // and z from the high 32 bits.
                int x = (int)(pos & ~0) - centerX, z = (int)(pos >>> 32) - centerZ;

                // The square test drops offsets beyond d on either axis, such as (11, 0) with d
                // 10. The circle drops those with x*x+z*z above dsq, such as (8, 7) with dsq 100,
                // since 64 + 49 = 113.
                if(cubic ? (x < -d || x > d || z < -d || z > d) : (x * x + z * z > dsq))
                {
                    remove(clear, pos);
                }
                else if(clear)
                {
                    remove(true, pos);
                }
            }
        }
    }
}
