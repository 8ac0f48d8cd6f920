// Stand-in for Minecraft 1.7.10's net.minecraft.item.ItemStack: an item, a count and a damage value.
package net.minecraft.item;

import net.minecraft.block.Block;

/**
 * Carries no NBT tag, so copy keeps only item, count and damage; Minecraft's copy also copies the
 * tag.
 */
public class ItemStack
{
    public int stackSize;
    private final Item item;
    private int itemDamage;

    public ItemStack(Item item, int size, int damage)
    {
        this.item = item;
        this.stackSize = size;
        this.itemDamage = damage;
    }

    public ItemStack(Item item)
    {
        this(item, 1, 0);
    }

    public ItemStack(Block block, int size, int damage)
    {
        this(Item.getItemFromBlock(block), size, damage);
    }

    public Item getItem() { return item; }
    public int getItemDamage() { return itemDamage; }

    public ItemStack copy()
    {
        return new ItemStack(item, stackSize, itemDamage);
    }

    @Override
    public String toString() { return stackSize + "x" + item + "@" + itemDamage; }
}
