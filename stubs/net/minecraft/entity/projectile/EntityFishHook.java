// Stand-in for Minecraft 1.7.10's net.minecraft.entity.projectile.EntityFishHook: a type in the hierarchy.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Reading and writing NBT are empty here, unlike Minecraft, whose hook saves its tile position and
 * state.
 */
public class EntityFishHook extends Entity
{
    public EntityFishHook(World world)
    {
        super(world);
        setSize(0.25F, 0.25F);
    }

    protected void entityInit() {}
    protected void readEntityFromNBT(NBTTagCompound nbt) {}
    protected void writeEntityToNBT(NBTTagCompound nbt) {}
}
