// Stand-in for Minecraft 1.7.10's net.minecraft.init.Items: the items this mod names.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items
{
    public static final Item bowl = new Item();
}
