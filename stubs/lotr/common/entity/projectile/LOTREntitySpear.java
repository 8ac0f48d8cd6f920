// Stand-in for the LOTR mod's lotr.common.entity.projectile.LOTREntitySpear: a plain spear projectile.
package lotr.common.entity.projectile;

import net.minecraft.world.World;

public class LOTREntitySpear extends LOTREntityProjectileBase {
    public LOTREntitySpear(World world) {
        super(world);
    }
}
