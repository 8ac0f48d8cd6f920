// Stand-in for the LOTR mod's lotr.common.entity.npc.LOTREntityRohanBlacksmith: a trader type the biomes list.
package lotr.common.entity.npc;

import lotr.common.fac.LOTRFaction;
import net.minecraft.world.World;

public class LOTREntityRohanBlacksmith extends LOTREntityNPC {
    public LOTREntityRohanBlacksmith(World world) {
        super(world);
        faction = LOTRFaction.ROHAN;
    }
}
