// Stand-in for Minecraft 1.7.10's net.minecraft.entity.item.EntityTNTPrimed: lit TNT and who placed it.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityTNTPrimed extends Entity
{
    private EntityLivingBase tntPlacedBy;

    public EntityTNTPrimed(World world)
    {
        super(world);
        setSize(0.98F, 0.98F);
    }

    /**
     * Sets no fuse or random push; Minecraft starts an 80-tick fuse.
     */
    public EntityTNTPrimed(World world, double x, double y, double z, EntityLivingBase placer)
    {
        this(world);
        setPosition(x, y, z);
        this.tntPlacedBy = placer;
    }

    public EntityLivingBase getTntPlacedBy() { return tntPlacedBy; }

    protected void entityInit() {}
    protected void readEntityFromNBT(NBTTagCompound nbt) {}
    protected void writeEntityToNBT(NBTTagCompound nbt) {}
}
