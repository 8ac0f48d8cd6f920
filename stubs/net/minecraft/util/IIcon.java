// Stand-in for Minecraft 1.7.10's net.minecraft.util.IIcon: only the members this mod calls.
package net.minecraft.util;

public interface IIcon
{
    float getMinU();
    float getMaxU();
    float getMinV();
    float getMaxV();
}
