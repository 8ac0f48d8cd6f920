// Stand-in for the LOTR mod's lotr.common.entity.npc.LOTREntityHalfTrollWarrior: a plain half-troll.
package lotr.common.entity.npc;

import net.minecraft.world.World;

public class LOTREntityHalfTrollWarrior extends LOTREntityHalfTroll {
    public LOTREntityHalfTrollWarrior(World world) {
        super(world);
    }
}
