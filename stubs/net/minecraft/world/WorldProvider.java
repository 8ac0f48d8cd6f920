// Stand-in for Minecraft 1.7.10's net.minecraft.world.WorldProvider: a dimension id and name.
package net.minecraft.world;

public class WorldProvider
{
    public int dimensionId;
    public String dimensionName = "Overworld";

    public String getDimensionName() { return dimensionName; }
}
