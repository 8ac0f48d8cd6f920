// Stand-in for the LOTR mod's lotr.common.entity.ai.LOTREntityAIHiredRemainStill: runs while the NPC is hired.
package lotr.common.entity.ai;

import lotr.common.entity.npc.LOTREntityNPC;
import net.minecraft.entity.ai.EntityAIBase;

public class LOTREntityAIHiredRemainStill extends EntityAIBase {
    public final LOTREntityNPC theNPC;

    public LOTREntityAIHiredRemainStill(LOTREntityNPC npc) {
        this.theNPC = npc;
    }

    public boolean shouldExecute() {
        return theNPC.hiredNPCInfo.isActive;
    }
}
