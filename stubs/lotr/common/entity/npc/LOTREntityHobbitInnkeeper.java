// Stand-in for the LOTR mod's lotr.common.entity.npc.LOTREntityHobbitInnkeeper: a trader type the biomes list.
package lotr.common.entity.npc;

import lotr.common.fac.LOTRFaction;
import net.minecraft.world.World;

public class LOTREntityHobbitInnkeeper extends LOTREntityNPC {
    public LOTREntityHobbitInnkeeper(World world) {
        super(world);
        faction = LOTRFaction.HOBBIT;
    }
}
