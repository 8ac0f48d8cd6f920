// Stand-in for the LOTR mod's lotr.common.entity.ai.LOTREntityAIRangedAttack: fires at the owner's target on a cooldown.
package lotr.common.entity.ai;

import lotr.common.entity.npc.LOTREntityNPC;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;

public class LOTREntityAIRangedAttack extends EntityAIBase {
    public final LOTREntityNPC theOwner;
    public final double moveSpeed;
    public final int attackTimeMin;
    public final int attackTimeMax;
    public final float attackRange;
    public int rangedAttackTime;

    public LOTREntityAIRangedAttack(LOTREntityNPC owner, double speed, int minDelay, int maxDelay, float range) {
        this.theOwner = owner;
        this.moveSpeed = speed;
        this.attackTimeMin = minDelay;
        this.attackTimeMax = maxDelay;
        this.attackRange = range;
    }

    public boolean shouldExecute() {
        return theOwner.getAttackTarget() != null;
    }

    /** One tick: when the cooldown has run out and the target is in range, throw and restart the cooldown. */
    public void updateTask() {
        EntityLivingBase target = theOwner.getAttackTarget();
        if (target == null) {
            return;
        }
        float distance = theOwner.getDistanceToEntity(target);
        if (--rangedAttackTime <= 0 && distance <= attackRange) {
            float factor = distance / attackRange;
            theOwner.attackEntityWithRangedAttack(target, factor);
            rangedAttackTime = attackTimeMin + (int) (factor * (attackTimeMax - attackTimeMin));
        }
    }
}
