// Stand-in for the LOTR mod's lotr.common.entity.projectile.LOTREntityThrownRock: a thrown rock with its damage and the gravity its thrower aims with.
package lotr.common.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.world.World;

public class LOTREntityThrownRock extends EntityThrowable {
    private float damage;

    public LOTREntityThrownRock(World world) {
        super(world);
    }

    public LOTREntityThrownRock(World world, EntityLivingBase thrower) {
        super(world, thrower);
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }

    public float getDamage() {
        return damage;
    }

    @Override
    protected float getGravityVelocity() {
        return 0.1F;
    }
}
