// Stand-in for Minecraft 1.7.10's net.minecraft.entity.projectile.EntityArrow: placed at the shooter's eyes, aimed at the target.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityArrow extends Entity
{
    public Entity shootingEntity;

    public EntityArrow(World world)
    {
        super(world);
        setSize(0.5F, 0.5F);
    }

    /**
     * Velocity and inaccuracy are ignored and no motion is set. Minecraft's arrow is launched
     * toward the target at that speed, with that spread.
     */
    public EntityArrow(World world, EntityLivingBase shooter, EntityLivingBase target, float velocity, float inaccuracy)
    {
        this(world);
        this.shootingEntity = shooter;
        double y = shooter.posY + shooter.getEyeHeight() - 0.1D;
        double dx = target.posX - shooter.posX;
        double dy = target.boundingBox.minY + target.height / 3.0F - y;
        double dz = target.posZ - shooter.posZ;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
        float pitch = (float) -(Math.atan2(dy, horizontal) * 180.0D / Math.PI);
        setLocationAndAngles(shooter.posX, y, shooter.posZ, yaw, pitch);
    }

    protected void entityInit() {}
    protected void readEntityFromNBT(NBTTagCompound nbt) {}
    protected void writeEntityToNBT(NBTTagCompound nbt) {}
}
