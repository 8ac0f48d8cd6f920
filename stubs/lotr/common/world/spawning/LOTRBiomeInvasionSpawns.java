// Stand-in for the LOTR mod's lotr.common.world.spawning.LOTRBiomeInvasionSpawns: a biome's invasions by chance.
package lotr.common.world.spawning;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LOTRBiomeInvasionSpawns {
    private List<LOTRInvasions> registeredInvasions = new ArrayList<LOTRInvasions>();
    private Map<LOTREventSpawner.EventChance, List<LOTRInvasions>> invasionsByChance =
        new HashMap<LOTREventSpawner.EventChance, List<LOTRInvasions>>();

    public void addInvasion(LOTRInvasions invasion, LOTREventSpawner.EventChance chance) {
        registeredInvasions.add(invasion);
        List<LOTRInvasions> list = invasionsByChance.get(chance);
        if (list == null) {
            list = new ArrayList<LOTRInvasions>();
            invasionsByChance.put(chance, list);
        }
        list.add(invasion);
    }
}
