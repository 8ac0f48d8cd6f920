// Stand-in for Minecraft 1.7.10's net.minecraft.entity.player.InventoryPlayer: 36 slots and a selected hotbar slot.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class InventoryPlayer
{
    public ItemStack[] mainInventory = new ItemStack[36];
    public int currentItem;
    public EntityPlayer player;

    public InventoryPlayer(EntityPlayer player)
    {
        this.player = player;
    }

    public ItemStack getCurrentItem()
    {
        return currentItem >= 0 && currentItem < 9 ? mainInventory[currentItem] : null;
    }

    public void setInventorySlotContents(int slot, ItemStack stack)
    {
        mainInventory[slot] = stack;
    }

    /** Merges into a matching stack (up to 64) or takes the first empty slot; the given stack's size becomes 0. */
    public boolean addItemStackToInventory(ItemStack stack)
    {
        if (stack == null || stack.stackSize <= 0) return false;
        for (ItemStack s : mainInventory)
        {
            if (s != null && s.getItem() == stack.getItem() && s.getItemDamage() == stack.getItemDamage() && s.stackSize + stack.stackSize <= 64)
            {
                s.stackSize += stack.stackSize;
                stack.stackSize = 0;
                return true;
            }
        }
        for (int i = 0; i < mainInventory.length; i++)
        {
            if (mainInventory[i] == null)
            {
                mainInventory[i] = stack.copy();
                stack.stackSize = 0;
                return true;
            }
        }
        return false;
    }
}
