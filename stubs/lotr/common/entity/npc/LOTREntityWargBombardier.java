// Stand-in for the LOTR mod's lotr.common.entity.npc.LOTREntityWargBombardier: a plain NPC type.
package lotr.common.entity.npc;

import lotr.common.fac.LOTRFaction;
import net.minecraft.world.World;

public class LOTREntityWargBombardier extends LOTREntityNPC {
    public LOTREntityWargBombardier(World world) {
        super(world);
        width = 1.5F;
        height = 1.7F;
        faction = LOTRFaction.MORDOR;
    }
}
