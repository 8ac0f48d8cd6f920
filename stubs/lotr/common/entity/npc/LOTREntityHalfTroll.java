// Stand-in for the LOTR mod's lotr.common.entity.npc.LOTREntityHalfTroll: adds its attack AI at priority 2.
package lotr.common.entity.npc;

import lotr.common.entity.ai.LOTREntityAIAttackOnCollide;
import lotr.common.fac.LOTRFaction;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.world.World;

/**
 * Overriding createHalfTrollAttackAI swaps the priority-2 task; it is called during construction,
 * before subclass fields are set.
 */
public class LOTREntityHalfTroll extends LOTREntityNPC {
    public LOTREntityHalfTroll(World world) {
        super(world);
        width = 1.0F;
        height = 2.4F;
        faction = LOTRFaction.MORDOR;
        tasks.addTask(2, createHalfTrollAttackAI());
    }

    public EntityAIBase createHalfTrollAttackAI() {
        return new LOTREntityAIAttackOnCollide(this, 1.4D, false);
    }
}
