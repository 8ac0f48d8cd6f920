// Stand-in for Minecraft 1.7.10's net.minecraft.entity.item.EntityMinecart: a type in the hierarchy.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityMinecart extends Entity
{
    public EntityMinecart(World world)
    {
        super(world);
        setSize(0.98F, 0.7F);
    }

    protected void entityInit() {}
    protected void readEntityFromNBT(NBTTagCompound nbt) {}
    protected void writeEntityToNBT(NBTTagCompound nbt) {}
}
