// Stand-in for the LOTR mod's lotr.common.entity.projectile.LOTREntityCrossbowBolt: a plain crossbow bolt projectile.
package lotr.common.entity.projectile;

import net.minecraft.world.World;

public class LOTREntityCrossbowBolt extends LOTREntityProjectileBase {
    public LOTREntityCrossbowBolt(World world) {
        super(world);
    }
}
