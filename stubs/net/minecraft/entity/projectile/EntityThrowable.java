// Stand-in for Minecraft 1.7.10's net.minecraft.entity.projectile.EntityThrowable: flies by its motion with drag and gravity.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityThrowable extends Entity
{
    public EntityThrowable(World world)
    {
        super(world);
        setSize(0.25F, 0.25F);
    }

    public EntityThrowable(World world, EntityLivingBase thrower)
    {
        this(world);
        // No motion is set here. Minecraft's throwable is launched along the thrower's look
        // direction.
        setLocationAndAngles(thrower.posX, thrower.posY + thrower.getEyeHeight(), thrower.posZ, thrower.rotationYaw, thrower.rotationPitch);
    }

    protected float getGravityVelocity() { return 0.03F; }

    @Override
    public void onUpdate()
    {
        super.onUpdate();
        // It moves with no collision check, so it never hits blocks or entities, unlike
        // Minecraft's throwable.
        setPosition(posX + motionX, posY + motionY, posZ + motionZ);
        motionX *= 0.99D;
        motionY *= 0.99D;
        motionZ *= 0.99D;
        motionY -= getGravityVelocity();
    }

    protected void entityInit() {}
    protected void readEntityFromNBT(NBTTagCompound nbt) {}
    protected void writeEntityToNBT(NBTTagCompound nbt) {}
}
