package bribemex.guards.customranged;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

public class CustomRanged
{
    /**
     * Aims a projectile at the target's middle: it keeps the horizontal speed velocity, loses a
     * share of its speed to drag and falls by gravity each tick, and is given the upward speed that
     * brings it to the target's height when it covers the horizontal distance. inaccuracy spreads
     * the motion as a bow shot does.
     */
    public static void setupProjectileVelocity(Entity projectile, EntityLivingBase target, float velocity, float drag, float gravity, float inaccuracy)
    {
        double dx = target.posX - projectile.posX;
        double dy = target.posY + target.height * 0.5D - projectile.posY;
        double dz = target.posZ - projectile.posZ;
        double horizontal = Math.max(Math.sqrt(dx * dx + dz * dz), 1.0E-4D);

        // Ticks to cover the distance: after n ticks the projectile has gone
        // velocity * (1 - drag^n) / (1 - drag). Out of reach, it flies for 60 ticks.
        double reach = 1.0D - horizontal * (1.0D - drag) / velocity;
        double ticks = reach > 0.0D ? Math.log(reach) / Math.log(drag) : 60.0D;
        double travel = (1.0D - Math.pow(drag, ticks)) / (1.0D - drag);
        double motionY = (dy + gravity / (1.0D - drag) * (ticks - travel)) / travel;

        Random rand = projectile.worldObj.rand;
        double spread = 0.0075D * inaccuracy;
        projectile.motionX = dx / horizontal * velocity + rand.nextGaussian() * spread;
        projectile.motionY = motionY + rand.nextGaussian() * spread;
        projectile.motionZ = dz / horizontal * velocity + rand.nextGaussian() * spread;
        projectile.rotationYaw = projectile.prevRotationYaw = (float)(Math.atan2(projectile.motionX, projectile.motionZ) * 180.0D / Math.PI);
        projectile.rotationPitch = projectile.prevRotationPitch = (float)(Math.atan2(projectile.motionY, horizontal / ticks) * 180.0D / Math.PI);
    }
}
