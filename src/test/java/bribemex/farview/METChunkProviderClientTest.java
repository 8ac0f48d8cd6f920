/*
 * Tests the far-view client chunk provider, which keeps chunks the server unloads in a cache and
 * drops them in cycles by their distance from the player's chunk. makeString reports three counts:
 * all chunks, cached unloaded chunks and loaded chunks, so "85, 60, 25" means 60 cached plus 25
 * loaded. setUp builds a client with render distance 2, a player and an integrated server. It also
 * resets the static far-view settings imported from BribeMex and the remembered last-world data,
 * because the tests change them. Each test then loads, unloads and caches chunks and runs update
 * or unloadQueuedChunks to check what survives a cycle.
 */
package bribemex.farview;

import static bribemex.BribeMex.*;
import static bribemex.farview.METChunkProviderClient.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import bribemex.BribeMexConfig;
import cpw.mods.fml.common.FMLCommonHandler;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.ReflectionHelper;
import cpw.mods.fml.relauncher.Side;
import lotr.common.LOTRDimension;
import lotr.common.world.biome.variant.LOTRBiomeVariantStorage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.network.NetworkManager;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import me.jellysquid.mods.sodium.client.render.chunk.map.ChunkTracker;
import me.jellysquid.mods.sodium.client.render.chunk.map.ChunkTrackerHolder;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class METChunkProviderClientTest
{
    Minecraft mc;
    WorldClient world;
    METChunkProviderClient p;

    @BeforeEach
    void setUp()
    {
        mc = new Minecraft();
        mc.gameSettings.renderDistanceChunks = 2;
        world = new WorldClient();
        mc.thePlayer = new EntityClientPlayerMP(world, "Steve");
        mc.integratedServer = new IntegratedServer("World1");
        farViewEnabled = checkDistance = cacheVariants = true;
        cubicDistance = keepLastWorld = keepTileEntities = forceUnloadEntities = false;
        dist(4);
        chunkThreshold = 0;
        unloadsPerCycle = 200;
        cycleDelay = 631L;
        resetLastWorldData();
        hodgepodge = lotr_2 = celeritas = celeritasOld = false;
        FastCraftInfo.hasFastcraft = false;
    }

    /**
     * Sets the current distance, the target distance and the squared distance used by the round
     * check; for example, d = 4 gives 16.
     */
    static void dist(int d)
    {
        distance = distanceTarget = d;
        distanceSq = d * d;
    }

    static METChunkProviderClient prov(World w)
    {
        return new METChunkProviderClient(w);
    }

    /**
     * Packs chunk coordinates into the long key used by the chunk tracker status maps.
     */
    static long k(int x, int z)
    {
        return ChunkCoordIntPair.chunkXZ2Int(x, z);
    }

    /**
     * With far view on, loading and then unloading leaves the chunk in the cache instead of
     * removing it.
     */
    void cache(int x, int z)
    {
        p.loadChunk(x, z);
        p.unloadChunk(x, z);
    }

    /**
     * A chunk counts as present when provideChunk returns anything other than the provider's empty
     * chunk.
     */
    boolean has(int x, int z)
    {
        return p.provideChunk(x, z) != p.emptyChunk;
    }

    void counts(String s)
    {
        assertEquals("ChunkCache: " + s, p.makeString());
    }

    @ParameterizedTest
    @ValueSource(booleans = { false, true })
    void farViewJob(boolean h, @TempDir File dir) throws Exception
    {
        hodgepodge = h;
        farViewEnabled = false;
        dist(49);
        File cfg = new File(dir, "bribemex.cfg");
        Files.write(cfg.toPath(), Arrays.asList("\"far view\" {", "B:\"Enable Far View\"=true", "I:Distance=4", "}"));
        FMLCommonHandler.instance().side = Side.CLIENT;
        // The config file turns far view on with distance 4, overriding the false and 49 set just
        // before, so the check below uses 16 as the squared distance.
        BribeMexConfig.load(cfg);
        p = prov(world);
        // hodgepodge picks the chunk map class: FastUtilLongHashMap with it, METLongHashMap
        // without it.
        assertSame(h ? FastUtilLongHashMap.class : METLongHashMap.class, p.chunkMap.getClass());
        // 85 chunks in all: a 5 by 5 window around x = 0, then twelve steps in which the player
        // moves one chunk along x, a new column loads at px + 2 and the column at px - 3 unloads.
        Chunk[] all = new Chunk[85];
        int n = 0;
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) all[n++] = p.loadChunk(x, z);
        for (int px = 1; px <= 12; px++)
        {
            mc.thePlayer.chunkCoordX = px;
            for (int z = -2; z <= 2; z++)
            {
                all[n++] = p.loadChunk(px + 2, z);
                p.unloadChunk(px - 3, z);
            }
        }
        // Before the cycle, 60 unloaded chunks are cached and the 25 chunks with x from 10 to 14
        // are loaded; the cycle keeps 6 of the cached ones.
        counts("85, 60, 25");
        p.update(false);
        counts("31, 6, 25");
        for (Chunk c : all)
        {
            int dx = c.xPosition - 12, z = c.zPosition;
            // A chunk stays if it is still loaded (x from 10) or lies within radius 4 of the
            // player at chunk (12, 0). For example, (9, 2) gives 9 + 4 = 13 and stays, while (8,
            // 1) gives 16 + 1 = 17 and goes, which leaves the five chunks at x = 9 plus (8, 0).
            boolean kept = dx >= -2 || dx * dx + z * z <= 16;
            assertEquals(kept, has(c.xPosition, c.zPosition));
            // Dropped chunks are marked unloaded; kept ones are not.
            assertEquals(!kept, c.unloaded);
        }
    }

    @Test
    void withoutFarView()
    {
        // Without far view, an unloaded chunk is marked unloaded and nothing is cached.
        farViewEnabled = false;
        p = prov(world);
        Chunk c = p.loadChunk(1, 1);
        p.unloadChunk(1, 1);
        assertTrue(c.unloaded);
        counts("0, 0, 0");
    }

    @Test
    void distanceShapes()
    {
        // With distance 2 the round check keeps x² + z² ≤ 4, so only (2, 0) and (1, 1) remain; the
        // cubic shape also keeps (2, 2) and (-2, -2). (3, 0) and (0, -3) are dropped under both
        // shapes.
        int[][] cached = { { 2, 2 }, { 3, 0 }, { 2, 0 }, { -2, -2 }, { 0, -3 }, { 1, 1 } };
        dist(2);
        for (int i = 0; i < 2; i++)
        {
            cubicDistance = i == 1;
            p = prov(world);
            for (int[] c : cached) cache(c[0], c[1]);
            p.update(false);
            counts(i == 1 ? "4, 4, 0" : "2, 2, 0");
            assertEquals(i == 1, has(2, 2) && has(-2, -2));
            assertTrue(has(2, 0) && !has(3, 0));
            assertEquals(4, world.renderUpdates);
        }
    }

    @Test
    void unloadsPerCycle()
    {
        // Nine chunks are cached: eight at x = 10, beyond distance 4, and the nearby (0, 1); (1,
        // 0) stays loaded. Each cycle removes at most three, so the cached count goes from 9 to 6
        // to 3.
        unloadsPerCycle = 3;
        p = prov(world);
        for (int z = 0; z < 8; z++) cache(10, z);
        cache(0, 1);
        p.loadChunk(1, 0);
        p.update(false);
        counts("7, 6, 1");
        p.update(false);
        counts("4, 3, 1");
        assertEquals(0, world.renderUpdates);
        // update(true) also removes the nearby (0, 1), leaving nothing cached, and it is the only
        // call here that raises renderUpdates, by 3.
        p.update(true);
        counts("1, 0, 1");
        assertEquals(3, world.renderUpdates);
    }

    @Test
    void chunkThreshold()
    {
        // Ten chunks at x = 12 lie within distance 20 but outnumber the threshold of 5, so the
        // cycles shrink distance below distanceTarget while removing at most one chunk each: after
        // seven cycles distance is 14 and 8 chunks remain.
        mc.gameSettings.renderDistanceChunks = 8;
        chunkThreshold = 5;
        unloadsPerCycle = 1;
        dist(20);
        p = prov(world);
        for (int z = 0; z < 10; z++) cache(12, z);
        for (int i = 0; i < 7; i++) p.update(false);
        assertTrue(distance == 14 && distanceSq == 196 && p.unloadable.size() == 8);
        // With the removal limit raised, distance reaches 12 and a single chunk is left. Once the
        // cache is at or below the threshold, the next cycle puts distance back to 20 and
        // distanceSq to 400.
        unloadsPerCycle = 200;
        p.update(false);
        p.update(false);
        assertTrue(distance == 12 && p.unloadable.size() == 1);
        p.update(false);
        assertTrue(distance == 20 && distanceSq == 400);
        // Three chunks close to the player exceed a threshold of 2; distance falls from 12 to 9
        // over five cycles while all three stay cached.
        chunkThreshold = 2;
        dist(12);
        p = prov(world);
        for (int x = 1; x <= 3; x++) cache(x, 0);
        for (int i = 0; i < 5; i++) p.update(false);
        assertTrue(distance == 9 && p.unloadable.size() == 3);
    }

    @ParameterizedTest
    @ValueSource(booleans = { false, true })
    void lastWorldReused(boolean h)
    {
        // With keepLastWorld on, a provider for a new world takes over the previous chunk map when
        // the dimension and the integrated server name match.
        hodgepodge = h;
        keepLastWorld = true;
        METChunkProviderClient a = prov(world);
        Chunk c = a.loadChunk(1, 0);
        a.loadChunk(9, 0);
        c.entityLists[0].add(new EntityClientPlayerMP(world, "Alex"));
        c.hasEntities = true;
        c.chunkTileEntityMap.put(new ChunkPosition(16, 1, 0), null);
        WorldClient w2 = new WorldClient();
        p = prov(w2);
        // The reused chunk is rebound to w2 and emptied of entities and tile entities. Both
        // chunks, loaded in the old provider, count as cached in the new one.
        assertTrue(a.chunkMap == p.chunkMap && c == p.provideChunk(1, 0) && w2 == c.worldObj);
        assertTrue(c.entityLists[0].isEmpty() && c.chunkTileEntityMap.isEmpty() && !c.hasEntities);
        counts("2, 2, 0");
        // The cycle then drops (9, 0), which lies beyond distance 4.
        p.update(false);
        counts("1, 1, 0");
        // A different dimension id, or a different integrated server name, gives a fresh map.
        w2.provider.dimensionId = 1;
        p = prov(w2);
        assertNotSame(a.chunkMap, p.chunkMap);
        mc.integratedServer = new IntegratedServer("World2");
        assertNotSame(p.chunkMap, prov(w2).chunkMap);
        // Without an integrated server, the map is matched by the remote socket address: the same
        // address reuses it, and a different port does not.
        mc.integratedServer = null;
        NetworkManager net = new NetworkManager(true);
        net.socketAddress = new InetSocketAddress("127.0.0.1", 25565);
        FMLClientHandler.instance().clientToServerNetworkManager = net;
        p = prov(world);
        assertSame(p.chunkMap, prov(world).chunkMap);
        net.socketAddress = new InetSocketAddress("127.0.0.1", 25566);
        assertNotSame(p.chunkMap, prov(world).chunkMap);
    }

    @Test
    void reloadTakesOverEntities()
    {
        p = prov(world);
        Chunk c = p.loadChunk(0, 0);
        EntityClientPlayerMP e = new EntityClientPlayerMP(world, "Alex");
        c.entityLists[2].add(e);
        c.hasEntities = true;
        world.loadedEntityList.add(e);
        // Unloading keeps the entity in the world's list because forceUnloadEntities is off.
        p.unloadChunk(0, 0);
        assertTrue(world.loadedEntityList.contains(e));
        // Loading a cached chunk hands its entity lists and tile map to the new chunk by
        // reference, with hasEntities set; loading again while already loaded gives fresh lists.
        Chunk n = p.loadChunk(0, 0);
        assertTrue(c.entityLists == n.entityLists && c.chunkTileEntityMap == n.chunkTileEntityMap && n.hasEntities);
        counts("1, 0, 1");
        assertNotSame(n.entityLists, p.loadChunk(0, 0).entityLists);
        // With forceUnloadEntities on, unloading empties the chunk's entity list and removes the
        // entity from the world.
        forceUnloadEntities = true;
        p.provideChunk(0, 0).entityLists[2].add(e);
        p.unloadChunk(0, 0);
        assertTrue(p.provideChunk(0, 0).entityLists[2].isEmpty() && world.loadedEntityList.isEmpty());
    }

    @Test
    void cycleDelay()
    {
        // Unloading a chunk that was never loaded leaves nothing cached, and nextCheck stays at 0.
        cycleDelay = 100000L;
        p = prov(world);
        p.unloadChunk(9, 0);
        p.unloadQueuedChunks();
        assertTrue(p.unloadable.size() == 0 && p.nextCheck == 0L);
        Chunk a = p.loadChunk(0, 0), b = p.loadChunk(9, 0);
        p.unloadChunk(9, 0);
        p.unloadQueuedChunks();
        // The call ticks the loaded a once and leaves the unloaded b unticked.
        assertTrue(b.unloaded && a.ticks == 1 && b.ticks == 0);
        // The call after caching (8, 0) falls inside the delay, so (8, 0) stays even though it is
        // beyond distance 4; clearing nextCheck lets the next call run a cycle and drop it.
        cache(8, 0);
        p.unloadQueuedChunks();
        assertTrue(has(8, 0) && a.ticks == 2);
        p.nextCheck = 0L;
        p.unloadQueuedChunks();
        assertFalse(has(8, 0));
    }

    @Test
    void lotrBiomeVariants() throws Exception
    {
        // Biome variants are stored for chunks at x = 1, 5 and 9; reading the storage's private
        // client map shows which entries remain.
        lotr_2 = keepLastWorld = true;
        world.provider.dimensionId = 100;
        for (int x = 1; x <= 9; x += 4) LOTRBiomeVariantStorage.setChunkBiomeVariants(LOTRDimension.MIDDLE_EARTH, new ChunkCoordIntPair(x, 0), "v");
        p = prov(world);
        Map<?, ?> map = (Map<?, ?>) ((Map<?, ?>) ReflectionHelper.findField(LOTRBiomeVariantStorage.class, "chunkVariantMapClient").get(null)).get(LOTRDimension.MIDDLE_EARTH);
        cache(9, 0);
        cache(1, 0);
        // Dropping (9, 0) from the cache also removes its variants, while the kept (1, 0) keeps
        // its variants.
        p.update(false);
        assertFalse(map.containsKey(new ChunkCoordIntPair(9, 0)));
        // With cacheVariants off, dropping (5, 0) leaves its variants in place, so two entries
        // remain.
        cacheVariants = false;
        cache(5, 0);
        p.update(false);
        assertFalse(has(5, 0));
        assertEquals(2, map.size());
        // A provider for a different integrated server clears all stored variants.
        mc.integratedServer = new IntegratedServer("World2");
        prov(world);
        assertTrue(map.isEmpty());
    }

    @Test
    void celeritasTold()
    {
        // With celeritas on, the world's chunk tracker gets status 3 for a cached chunk, and
        // dropping that chunk clears the status.
        celeritas = true;
        p = prov(world);
        Map<Long, Integer> status = org.embeddedt.embeddium.impl.render.chunk.map.ChunkTrackerHolder.get(world).chunkStatus;
        cache(9, 0);
        assertEquals(3, (int) status.get(k(9, 0)));
        p.update(false);
        assertTrue(status.isEmpty());
        celeritas = false;
        // On the older path, caching a chunk the tracker knows sets
        // CeleritasCallsOld.preventUnload; the cycle clears the flag along with the tracker's
        // status.
        celeritasOld = keepLastWorld = true;
        WorldClient w2 = new WorldClient();
        ChunkTracker old = ChunkTrackerHolder.get(world);
        p = prov(world);
        p.loadChunk(1, 0);
        old.onChunkStatusAdded(9, 0, 3);
        cache(9, 0);
        assertTrue(CeleritasCallsOld.preventUnload);
        p.update(false);
        assertTrue(!CeleritasCallsOld.preventUnload && old.chunkStatus.isEmpty());
        // When the new world takes over the map, the chunks it receives are reported to that
        // world's tracker with status 3.
        prov(w2);
        assertEquals(3, (int) ChunkTrackerHolder.get(w2).chunkStatus.get(k(1, 0)));
    }

    @Test
    void removeKeyDuringWalk()
    {
        // 100 keys on a 10 by 10 grid fill the set's buckets, some of them chained. Each key is
        // removed while its chain is being walked, yet the walk still reaches all 100 and empties
        // the set, so a removed node's nextEntry can still be followed.
        METLongHashSet set = new METLongHashSet();
        for (int i = 0; i < 100; i++) set.add(k(i % 10, i / 10));
        int seen = 0, chained = 0;
        for (METLongHashSet.KeyNode n : set.hashArray)
            for (; n != null; n = n.nextEntry)
            {
                if (n.nextEntry != null) chained++;
                seen++;
                assertNotNull(set.removeKey(n.key));
            }
        assertTrue(chained > 0 && seen == 100 && set.size() == 0);
    }
}
