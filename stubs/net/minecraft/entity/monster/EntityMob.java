// Stand-in for Minecraft 1.7.10's net.minecraft.entity.monster.EntityMob: a type in the hierarchy.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public class EntityMob extends EntityCreature
{
    public EntityMob(World world)
    {
        super(world);
    }
}
