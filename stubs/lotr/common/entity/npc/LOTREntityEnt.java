// Stand-in for the LOTR mod's lotr.common.entity.npc.LOTREntityEnt: a plain tall tree NPC.
package lotr.common.entity.npc;

import lotr.common.fac.LOTRFaction;
import net.minecraft.world.World;

public class LOTREntityEnt extends LOTREntityTree {
    public LOTREntityEnt(World world) {
        super(world);
        width = 1.4F;
        height = 4.6F;
        faction = LOTRFaction.FANGORN;
    }
}
