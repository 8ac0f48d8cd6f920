// Stand-in for the LOTR mod's lotr.common.LOTRMod: only the members the mod calls.
package lotr.common;

import lotr.common.entity.npc.LOTREntityNPC;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;

/**
 * canNPCAttackEntity ignores flag and refuses only when both are LOTR NPCs sharing a faction, null
 * included.
 */
public class LOTRMod {
    public static Block sapling2 = new Block(Material.plants) {};
    public static Block mudGrass = new Block(Material.grass) {};
    public static Block mud = new Block(Material.ground) {};
    public static Block orcBomb = new Block(Material.tnt) {};
    public static Block rhunFireJar = new Block(Material.tnt) {};
    public static Block termiteMound = new Block(Material.rock) {};
    public static Item entDraught = new Item();

    public static boolean canNPCAttackEntity(EntityCreature attacker, EntityLivingBase target, boolean flag) {
        if (attacker instanceof LOTREntityNPC && target instanceof LOTREntityNPC) {
            return ((LOTREntityNPC) attacker).faction != ((LOTREntityNPC) target).faction;
        }
        return true;
    }
}
