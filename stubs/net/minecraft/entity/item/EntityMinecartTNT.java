// Stand-in for Minecraft 1.7.10's net.minecraft.entity.item.EntityMinecartTNT: a type in the hierarchy.
package net.minecraft.entity.item;

import net.minecraft.world.World;

public class EntityMinecartTNT extends EntityMinecart
{
    public EntityMinecartTNT(World world)
    {
        super(world);
    }
}
