// Stand-in for the LOTR mod's lotr.common.entity.npc.LOTRHiredNPCInfo: the hired state of one NPC.
package lotr.common.entity.npc;

import java.util.UUID;

import lotr.common.fac.LOTRFaction;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

/**
 * hireUnit records activity, player UUID, faction and task, ignoring setLocation, squadron and
 * mount.
 */
public class LOTRHiredNPCInfo {
    public enum Task {
        WARRIOR, FARMER
    }

    public final LOTREntityNPC theEntity;
    public boolean isActive;
    public Task hiredTask = Task.WARRIOR;
    public LOTRFaction hiredFaction;
    private UUID hiringPlayerUUID;

    public LOTRHiredNPCInfo(LOTREntityNPC npc) {
        theEntity = npc;
    }

    public UUID getHiringPlayerUUID() {
        return hiringPlayerUUID;
    }

    public void hireUnit(EntityPlayer player, boolean setLocation, LOTRFaction faction, LOTRUnitTradeEntry entry,
            Object squadron, Entity mount) {
        isActive = true;
        hiringPlayerUUID = player.getUniqueID();
        hiredFaction = faction;
        hiredTask = entry.task;
    }
}
