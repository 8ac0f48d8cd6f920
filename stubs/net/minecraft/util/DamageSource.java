// Stand-in for Minecraft 1.7.10's net.minecraft.util.DamageSource: a named damage type.
package net.minecraft.util;

public class DamageSource
{
    public static DamageSource generic = new DamageSource("generic");

    public static DamageSource fallingBlock = new DamageSource("fallingBlock");

    public final String damageType;

    public DamageSource(String damageType)
    {
        this.damageType = damageType;
    }
}
