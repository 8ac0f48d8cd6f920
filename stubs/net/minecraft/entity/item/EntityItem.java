// Stand-in for Minecraft 1.7.10's net.minecraft.entity.item.EntityItem: a dropped stack.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityItem extends Entity
{
    private ItemStack stack;

    public EntityItem(World world)
    {
        super(world);
        setSize(0.25F, 0.25F);
    }

    /**
     * Gives no random initial motion, unlike Minecraft, which tosses the item slightly.
     */
    public EntityItem(World world, double x, double y, double z, ItemStack stack)
    {
        this(world);
        setPosition(x, y, z);
        this.stack = stack;
    }

    public ItemStack getEntityItem() { return stack; }

    protected void entityInit() {}
    protected void readEntityFromNBT(NBTTagCompound nbt) {}
    protected void writeEntityToNBT(NBTTagCompound nbt) {}
}
