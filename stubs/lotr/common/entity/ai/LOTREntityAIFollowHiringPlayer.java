// Stand-in for the LOTR mod's lotr.common.entity.ai.LOTREntityAIFollowHiringPlayer: runs while the NPC is hired.
package lotr.common.entity.ai;

import lotr.common.entity.npc.LOTREntityNPC;
import net.minecraft.entity.ai.EntityAIBase;

public class LOTREntityAIFollowHiringPlayer extends EntityAIBase {
    public final LOTREntityNPC theNPC;

    public LOTREntityAIFollowHiringPlayer(LOTREntityNPC npc) {
        this.theNPC = npc;
    }

    public boolean shouldExecute() {
        return theNPC.hiredNPCInfo.isActive;
    }
}
