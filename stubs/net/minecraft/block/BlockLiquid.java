// Stand-in for Minecraft 1.7.10's net.minecraft.block.BlockLiquid: a non-cube block with render type 4.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockLiquid extends Block
{
    public BlockLiquid(Material material)
    {
        super(material);
    }

    @Override
    public boolean isOpaqueCube() { return false; }

    @Override
    public boolean renderAsNormalBlock() { return false; }

    @Override
    public int getRenderType() { return 4; }
}
