// Stand-in for the LOTR mod's lotr.common.entity.projectile.LOTREntityProjectileBase: shooter and flight time.
package lotr.common.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Saves only ticksInAir to NBT; shootingEntity is lost on reload.
 */
public class LOTREntityProjectileBase extends Entity {
    public Entity shootingEntity;
    private int ticksInAir;

    public LOTREntityProjectileBase(World world) {
        super(world);
    }

    protected void entityInit() {
    }

    protected void readEntityFromNBT(NBTTagCompound nbt) {
        ticksInAir = nbt.getInteger("ticksInAir");
    }

    protected void writeEntityToNBT(NBTTagCompound nbt) {
        nbt.setInteger("ticksInAir", ticksInAir);
    }
}
