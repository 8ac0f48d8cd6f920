package bribemex.core;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class Hooks
{
    /**
     * Uses up one item of the held stack and gives result back: in its slot once the stack is
     * used up, else in the inventory, else dropped at the player's feet.
     */
    public static void consumeItem(ItemStack stack, EntityPlayer player, ItemStack result)
    {
        if (--stack.stackSize <= 0)
        {
            player.inventory.setInventorySlotContents(player.inventory.currentItem, result);
        }
        else if (!player.inventory.addItemStackToInventory(result))
        {
            player.entityDropItem(result, 0.0F);
        }
    }
}
