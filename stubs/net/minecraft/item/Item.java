// Stand-in for Minecraft 1.7.10's net.minecraft.item.Item: an icon, and one item per block for block stacks, none for fire.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFire;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.IIcon;

public class Item
{
    private static final Map<Block, Item> blockItems = new HashMap<Block, Item>();

    /** Made on the first draw, as only a client has icons. */
    public IIcon itemIcon;

    public static Item getItemFromBlock(Block block)
    {
        // Fire has no item form.
        if (block instanceof BlockFire) return null;
        Item item = blockItems.get(block);
        if (item == null) blockItems.put(block, item = new Item());
        return item;
    }

    public IIcon getIconFromDamage(int damage)
    {
        if (itemIcon == null) itemIcon = new TextureAtlasSprite(getClass().getSimpleName());
        return itemIcon;
    }
}
