// Stand-in for the LOTR mod's lotr.common.world.biome.variant.LOTRBiomeVariantStorage: the client's chunk variant cache.
package lotr.common.world.biome.variant;

import java.util.HashMap;
import java.util.Map;

import lotr.common.LOTRDimension;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;

public class LOTRBiomeVariantStorage {
    private static Map<LOTRDimension, Map<ChunkCoordIntPair, Object>> chunkVariantMapClient =
        new HashMap<LOTRDimension, Map<ChunkCoordIntPair, Object>>();

    public static void setChunkBiomeVariants(LOTRDimension dim, ChunkCoordIntPair chunk, Object variants) {
        Map<ChunkCoordIntPair, Object> map = chunkVariantMapClient.get(dim);
        if (map == null) {
            map = new HashMap<ChunkCoordIntPair, Object>();
            chunkVariantMapClient.put(dim, map);
        }
        map.put(chunk, variants);
    }

    public static void clearChunkBiomeVariants(World world, ChunkCoordIntPair chunk) {
        for (LOTRDimension dim : LOTRDimension.values()) {
            if (dim.dimensionID == world.provider.dimensionId) {
                Map<ChunkCoordIntPair, Object> map = chunkVariantMapClient.get(dim);
                if (map != null) {
                    map.remove(chunk);
                }
            }
        }
    }
}
