// Stand-in for Minecraft 1.7.10's net.minecraft.block.Block: a material, a sound type, an icon and an id from a registry list.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;

public class Block
{
    private static final List<Block> registry = new ArrayList<Block>();

    protected final Material blockMaterial;
    public Block.SoundType stepSound = new Block.SoundType("stone", 1.0F, 1.0F);
    /** Made on the first draw, as only a client has icons. */
    public IIcon blockIcon;
    public double minX = 0, minY = 0, minZ = 0, maxX = 1, maxY = 1, maxZ = 1;

    public Block(Material material)
    {
        this.blockMaterial = material;
        // Constructing a block gives it an id here; the public Block gets one only when
        // registered.
        registry.add(this);
    }

    public static int getIdFromBlock(Block block)
    {
        return registry.indexOf(block);
    }

    public static Block getBlockById(int id)
    {
        return id >= 0 && id < registry.size() ? registry.get(id) : null;
    }

    public Material getMaterial() { return blockMaterial; }

    public boolean hasTileEntity(int metadata) { return false; }

    public boolean isAir(IBlockAccess world, int x, int y, int z)
    {
        return blockMaterial == Material.air;
    }

    /**
     * Follows the material's solid flag; the public Block returns true.
     */
    public boolean isOpaqueCube() { return blockMaterial.isSolid(); }

    public boolean renderAsNormalBlock() { return true; }

    public int getRenderType() { return 0; }

    public IIcon getIcon(int side, int meta)
    {
        if (blockIcon == null) blockIcon = new TextureAtlasSprite(getClass().getSimpleName());
        return blockIcon;
    }

    public void setBlockBoundsBasedOnState(IBlockAccess world, int x, int y, int z) {}

    public int colorMultiplier(IBlockAccess world, int x, int y, int z) { return 0xFFFFFF; }

    public int getMixedBrightnessForBlock(IBlockAccess world, int x, int y, int z)
    {
        // Passes 0 for block light, where the public Block passes its own light value.
        return world.getLightBrightnessForSkyBlocks(x, y, z, 0);
    }

    public static class SoundType
    {
        public final String soundName;
        public final float volume;
        public final float frequency;

        public SoundType(String name, float volume, float pitch)
        {
            this.soundName = name;
            this.volume = volume;
            this.frequency = pitch;
        }

        public float getVolume() { return volume; }
        public float getPitch() { return frequency; }
        public String getBreakSound() { return "dig." + soundName; }
    }
}
