// Stand-in for the LOTR mod's lotr.common.LOTRPlayerData: alignments, pledge and achievements of one player.
package lotr.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lotr.common.fac.LOTRFaction;

/**
 * An unset faction's alignment reads as 0; addAchievement skips duplicates by equals, which
 * LOTRAchievement leaves as identity.
 */
public class LOTRPlayerData {
    public final UUID playerUUID;
    public final List<LOTRAchievement> achievements = new ArrayList<LOTRAchievement>();
    private final Map<LOTRFaction, Float> alignments = new HashMap<LOTRFaction, Float>();
    private LOTRFaction pledgeFaction;

    public LOTRPlayerData(UUID uuid) {
        playerUUID = uuid;
    }

    public float getAlignment(LOTRFaction faction) {
        Float value = alignments.get(faction);
        return value == null ? 0.0F : value;
    }

    public void setAlignment(LOTRFaction faction, float value) {
        alignments.put(faction, value);
    }

    public LOTRFaction getPledgeFaction() {
        return pledgeFaction;
    }

    public void setPledgeFaction(LOTRFaction faction) {
        pledgeFaction = faction;
    }

    public void addAchievement(LOTRAchievement achievement) {
        if (!achievements.contains(achievement)) {
            achievements.add(achievement);
        }
    }
}
