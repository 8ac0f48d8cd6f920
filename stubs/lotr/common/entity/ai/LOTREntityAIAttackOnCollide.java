// Stand-in for the LOTR mod's lotr.common.entity.ai.LOTREntityAIAttackOnCollide: the half-troll's default melee AI.
package lotr.common.entity.ai;

import lotr.common.entity.npc.LOTREntityNPC;
import net.minecraft.entity.ai.EntityAIBase;

/**
 * Runs whenever the owner has a target; speed and sunlight flag are only stored.
 */
public class LOTREntityAIAttackOnCollide extends EntityAIBase {
    public final LOTREntityNPC theOwner;
    public final double moveSpeed;
    public final boolean sunlightSensitive;

    public LOTREntityAIAttackOnCollide(LOTREntityNPC owner, double speed, boolean sunlightSensitive) {
        this.theOwner = owner;
        this.moveSpeed = speed;
        this.sunlightSensitive = sunlightSensitive;
    }

    public boolean shouldExecute() {
        return theOwner.getAttackTarget() != null;
    }
}
