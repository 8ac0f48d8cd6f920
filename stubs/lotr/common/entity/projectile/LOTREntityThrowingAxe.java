// Stand-in for the LOTR mod's lotr.common.entity.projectile.LOTREntityThrowingAxe: a plain throwing axe projectile.
package lotr.common.entity.projectile;

import net.minecraft.world.World;

public class LOTREntityThrowingAxe extends LOTREntityProjectileBase {
    public LOTREntityThrowingAxe(World world) {
        super(world);
    }
}
