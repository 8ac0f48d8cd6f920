package bribemex.physics;

import cpw.mods.fml.common.registry.IEntityAdditionalSpawnData;
import cpw.mods.fml.relauncher.ReflectionHelper;

import io.netty.buffer.ByteBuf;

import java.lang.reflect.Field;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityFallingBlock;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

/**
 * A block thrown by an explosion. It flies with its motion and lands its block where
 * HandleExplosion.canFallingPlaceHere allows; otherwise the block drops as an item with
 * fallingblockDropChance. Landing hurts what it falls on. The client's copy gets its block and
 * metadata through the spawn data.
 */
public class PhysicsEntity extends EntityFallingBlock implements IEntityAdditionalSpawnData
{
    private static final Field field_block = ReflectionHelper.findField(EntityFallingBlock.class, "field_145811_e");

    /**
     * LOTR's banner protection filter of the explosion, or null.
     */
    public Object protectionFilter;
    public float explosionSize;
    private float hurtAmount;
    private int hurtMax;

    public PhysicsEntity(World world)
    {
        super(world);
    }

    public PhysicsEntity(World world, double x, double y, double z, Block block, int meta)
    {
        super(world, x, y, z, block, meta);
    }

    /**
     * Damage per block fallen, and its maximum.
     */
    public void setHurtAmountAndMax(float amount, int max)
    {
        hurtAmount = amount;
        hurtMax = max;
    }

    @Override
    public void writeSpawnData(ByteBuf buffer)
    {
        buffer.writeInt(Block.getIdFromBlock(func_145805_f()));
        buffer.writeByte(field_145814_a);
    }

    @Override
    public void readSpawnData(ByteBuf buffer)
    {
        try
        {
            field_block.set(this, Block.getBlockById(buffer.readInt()));
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        field_145814_a = buffer.readUnsignedByte();
    }

    @Override
    public void onUpdate()
    {
        prevPosX = posX;
        prevPosY = posY;
        prevPosZ = posZ;
        ++field_145812_b;
        motionY -= 0.04D;
        if (motionY < 0.0D) fallDistance -= motionY;
        if (HandleExplosion.fastMoveImpl)
        {
            // Moves without sweeping the box: it lands on the first solid block among the cells it
            // fell through this tick, so a fall of more than a block a tick stops on the top.
            setPosition(posX + motionX, posY + motionY, posZ + motionZ);
            int x = MathHelper.floor_double(posX), z = MathHelper.floor_double(posZ);
            int below = MathHelper.floor_double(prevPosY - 0.01D), lowest = MathHelper.floor_double(posY - 0.01D);
            while (below >= lowest && !worldObj.getBlock(x, below, z).getMaterial().isSolid()) below--;
            onGround = motionY < 0.0D && below >= lowest;
            if (onGround) setPosition(posX, below + 1.0D, posZ);
        }
        else
        {
            moveEntity(motionX, motionY, motionZ);
        }
        motionX *= 0.98D;
        motionY *= 0.98D;
        motionZ *= 0.98D;

        if (worldObj.isRemote) return;
        if (onGround)
        {
            land();
        }
        else if (field_145812_b > 600 || posY < 0.0D)
        {
            setDead();
            drop();
        }
    }

    private void land()
    {
        setDead();
        Block block = func_145805_f();
        int x = MathHelper.floor_double(posX), y = MathHelper.floor_double(posY), z = MathHelper.floor_double(posZ);
        if (field_145808_f && fallDistance > 1.0F)
        {
            float damage = Math.min((fallDistance - 1.0F) * hurtAmount, hurtMax);
            for (Object entity : worldObj.getEntitiesWithinAABB(EntityLivingBase.class, boundingBox.expand(0.0D, 1.0D, 0.0D)))
            {
                ((Entity)entity).attackEntityFrom(DamageSource.fallingBlock, damage);
            }
        }
        if (worldObj.getBlock(x, y, z).getMaterial().isReplaceable() && HandleExplosion.canFallingPlaceHere(this, x, y, z))
        {
            worldObj.setBlock(x, y, z, block, field_145814_a, 3);
            if (HandleExplosion.canPlaySound(worldObj))
            {
                worldObj.playSoundEffect(x + 0.5D, y + 0.5D, z + 0.5D, block.stepSound.getBreakSound(), (block.stepSound.getVolume() + 1.0F) / 2.0F, block.stepSound.getPitch() * 0.8F);
            }
        }
        else
        {
            drop();
        }
    }

    private void drop()
    {
        // A block without an item form, such as fire, drops nothing.
        Item item = Item.getItemFromBlock(func_145805_f());
        if (item != null && (field_145813_c || worldObj.rand.nextFloat() < HandleExplosion.fallingblockDropChance))
        {
            entityDropItem(new ItemStack(item, 1, field_145814_a), 0.0F);
        }
    }
}
