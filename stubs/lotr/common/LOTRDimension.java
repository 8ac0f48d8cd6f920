// Stand-in for the LOTR mod's lotr.common.LOTRDimension: one dimension holding a few biomes.
package lotr.common;

import lotr.common.world.biome.LOTRBiome;

public enum LOTRDimension {
    MIDDLE_EARTH(100, new LOTRBiome[] { LOTRBiome.shire, LOTRBiome.rohan, LOTRBiome.tundra, LOTRBiome.taiga, LOTRBiome.mordor });

    public int dimensionID;
    public LOTRBiome[] biomeList;

    LOTRDimension(int id, LOTRBiome[] biomes) {
        dimensionID = id;
        biomeList = biomes;
    }
}
