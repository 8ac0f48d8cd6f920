// Stand-in for Minecraft 1.7.10's net.minecraft.init.Blocks: the blocks this mod names.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockFire;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.material.Material;

/**
 * Each block is built here from a bare material, with only a step sound set; Minecraft's fields
 * are instead looked up from its block registry.
 */
public class Blocks
{
    public static final Block air = new Block(Material.air);
    public static final Block stone = new Block(Material.rock);
    public static final Block dirt = new Block(Material.ground);
    public static final Block grass = new Block(Material.grass);
    public static final Block tnt = new Block(Material.tnt);
    public static final BlockFire fire = new BlockFire();
    public static final Block log = new Block(Material.wood);
    public static final Block leaves = new Block(Material.leaves);
    public static final BlockLiquid water = new BlockLiquid(Material.water);
    public static final BlockDoor wooden_door = new BlockDoor();

    static
    {
        dirt.stepSound = new Block.SoundType("gravel", 1.0F, 1.0F);
        grass.stepSound = new Block.SoundType("grass", 1.0F, 1.0F);
        leaves.stepSound = new Block.SoundType("grass", 1.0F, 1.0F);
        log.stepSound = new Block.SoundType("wood", 1.0F, 1.0F);
        wooden_door.stepSound = new Block.SoundType("wood", 1.0F, 1.0F);
        fire.stepSound = new Block.SoundType("cloth", 1.0F, 1.0F);
    }
}
