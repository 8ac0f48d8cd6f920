// Stand-in for Minecraft 1.7.10's net.minecraft.block.BlockDoor: a non-cube block with render type 7.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockDoor extends Block
{
    public BlockDoor()
    {
        super(Material.wood);
    }

    @Override
    public boolean isOpaqueCube() { return false; }

    @Override
    public boolean renderAsNormalBlock() { return false; }

    @Override
    public int getRenderType() { return 7; }
}
