// Stand-in for Minecraft 1.7.10's net.minecraft.block.BlockFire: a non-cube block with render type 3.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockFire extends Block
{
    public BlockFire()
    {
        super(Material.fire);
    }

    @Override
    public boolean isOpaqueCube() { return false; }

    @Override
    public boolean renderAsNormalBlock() { return false; }

    @Override
    public int getRenderType() { return 3; }
}
