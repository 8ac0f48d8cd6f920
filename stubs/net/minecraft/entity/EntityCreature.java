// Stand-in for Minecraft 1.7.10's net.minecraft.entity.EntityCreature: a type in the hierarchy.
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityCreature extends EntityLiving
{
    public EntityCreature(World world)
    {
        super(world);
    }
}
