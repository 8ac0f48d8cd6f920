// Stand-in for Minecraft 1.7.10's net.minecraft.world.biome.BiomeGenBase: an id and a name.
package net.minecraft.world.biome;

public class BiomeGenBase
{
    public final int biomeID;
    public String biomeName;

    public BiomeGenBase(int id)
    {
        this.biomeID = id;
    }
}
