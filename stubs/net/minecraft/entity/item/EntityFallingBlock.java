// Stand-in for Minecraft 1.7.10's net.minecraft.entity.item.EntityFallingBlock: a block with its metadata, fall time and flags.
package net.minecraft.entity.item;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityFallingBlock extends Entity
{
    /** The block. */
    private Block field_145811_e;
    /** Metadata. */
    public int field_145814_a;
    /** Fall time in ticks. */
    public int field_145812_b;
    /** Whether it drops an item when it cannot land. */
    public boolean field_145813_c = true;
    /** Whether it hurts entities it lands on. */
    protected boolean field_145808_f;

    public EntityFallingBlock(World world)
    {
        super(world);
        setSize(0.98F, 0.98F);
    }

    public EntityFallingBlock(World world, double x, double y, double z, Block block, int meta)
    {
        this(world);
        this.field_145811_e = block;
        this.field_145814_a = meta;
        setPosition(x, y, z);
        prevPosX = x; prevPosY = y; prevPosZ = z;
    }

    /** The block. */
    public Block func_145805_f() { return field_145811_e; }

    /** Sets whether it hurts entities. */
    public void func_145806_a(boolean hurtEntities) { field_145808_f = hurtEntities; }

    protected void entityInit() {}

    protected void readEntityFromNBT(NBTTagCompound nbt)
    {
        field_145811_e = Block.getBlockById(nbt.getInteger("TileID"));
        field_145814_a = nbt.getInteger("Data");
        field_145812_b = nbt.getInteger("Time");
        field_145813_c = nbt.getBoolean("DropItem");
        field_145808_f = nbt.getBoolean("HurtEntities");
    }

    protected void writeEntityToNBT(NBTTagCompound nbt)
    {
        nbt.setInteger("TileID", Block.getIdFromBlock(field_145811_e));
        nbt.setInteger("Data", field_145814_a);
        nbt.setInteger("Time", field_145812_b);
        nbt.setBoolean("DropItem", field_145813_c);
        nbt.setBoolean("HurtEntities", field_145808_f);
    }
}
