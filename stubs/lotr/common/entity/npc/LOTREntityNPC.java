// Stand-in for the LOTR mod's lotr.common.entity.npc.LOTREntityNPC: faction, hired info and attack mode.
package lotr.common.entity.npc;

import lotr.common.fac.LOTRFaction;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.world.World;

/**
 * setAttackMode calls onAttackModeChange only on a real change, always with nearestTargetChanged
 * false; ranged attacks do nothing unless overridden.
 */
public class LOTREntityNPC extends EntityCreature implements IRangedAttackMob {
    public enum AttackMode {
        IDLE, MELEE, RANGED
    }

    public LOTRFaction faction;
    public LOTRHiredNPCInfo hiredNPCInfo;
    public AttackMode currentAttackMode = AttackMode.IDLE;

    public LOTREntityNPC(World world) {
        super(world);
        hiredNPCInfo = new LOTRHiredNPCInfo(this);
    }

    /** Called by the game when the NPC's attack mode changes. */
    public void setAttackMode(AttackMode mode) {
        if (mode != currentAttackMode) {
            currentAttackMode = mode;
            onAttackModeChange(mode, false);
        }
    }

    protected void onAttackModeChange(AttackMode mode, boolean nearestTargetChanged) {
    }

    public float getAlignmentBonus() {
        return 1.0F;
    }

    public void attackEntityWithRangedAttack(EntityLivingBase target, float distanceFactor) {
    }
}
