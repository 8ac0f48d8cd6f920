// Stand-in for the LOTR mod's lotr.common.entity.npc.LOTREntityMountainTroll: only the members the mod calls.
package lotr.common.entity.npc;

import lotr.common.fac.LOTRFaction;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.World;

/**
 * thrownRockDamage has default 5 and range 0 to 100, and is not registered on the entity here.
 */
public class LOTREntityMountainTroll extends LOTREntityNPC {
    public static final IAttribute thrownRockDamage = new RangedAttribute("lotr.thrownRockDamage", 5.0D, 0.0D, 100.0D);

    public LOTREntityMountainTroll(World world) {
        super(world);
        width = 1.6F;
        height = 3.2F;
        faction = LOTRFaction.MORDOR;
    }
}
