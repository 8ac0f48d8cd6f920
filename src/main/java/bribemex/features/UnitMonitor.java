/*
 * Keeps a tracking mode per player UUID. Each tick call recounts, from one world's loaded
 * entities, the LOTR NPCs hired by tracked players. Counts are rebuilt from scratch on every call.
 * They are written only for tracked players in that world, so only units in the player's own world
 * count toward their total.
 */
package bribemex.features;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lotr.common.entity.npc.LOTREntityNPC;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * Counts the hired units of each player who turned unit tracking on.
 */
public class UnitMonitor
{
    public static final Map<UUID, Integer> modes = new HashMap<UUID, Integer>();
    public static final Map<UUID, Integer> unitCounts = new HashMap<UUID, Integer>();

    /**
     * Mode 0 turns tracking off and forgets the player's count.
     */
    public static void setUnitTrackingMode(EntityPlayer player, int mode)
    {
        UUID id = player.getUniqueID();
        if (mode == 0)
        {
            modes.remove(id);
            unitCounts.remove(id);
        }
        else modes.put(id, mode);
    }

    public static void tick(World world)
    {
        // Skips the entity scan while no player tracks.
        if (modes.isEmpty()) return;
        Map<UUID, Integer> counts = new HashMap<UUID, Integer>();
        for (Object entity : world.loadedEntityList)
        {
            if (entity instanceof LOTREntityNPC)
            {
                UUID owner = ((LOTREntityNPC)entity).hiredNPCInfo.getHiringPlayerUUID();
                // Counts only hired NPCs whose owner is tracking; three units of one tracked
                // player give that owner a count of 3.
                if (owner != null && modes.containsKey(owner)) counts.put(owner, counts.containsKey(owner) ? counts.get(owner) + 1 : 1);
            }
        }
        for (Object player : world.playerEntities)
        {
            UUID id = ((EntityPlayer)player).getUniqueID();
            // A tracked player with no units in this world gets 0 rather than keeping an older
            // count.
            if (modes.containsKey(id)) unitCounts.put(id, counts.containsKey(id) ? counts.get(id) : 0);
        }
    }
}
