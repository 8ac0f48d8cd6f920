// Stand-in for the LOTR mod's lotr.common.world.spawning.LOTREventSpawner: event chances and the trader spawner set.
package lotr.common.world.spawning;

import java.util.HashSet;
import java.util.Set;

public class LOTREventSpawner {
    public enum EventChance {
        NEVER, RARE, UNCOMMON, BANDIT_COMMON, COMMON
    }

    /** Trader classes that have a spawner. */
    public static final Set<Class> traderSpawners = new HashSet<Class>();

    public static void createTraderSpawner(Class traderClass) {
        traderSpawners.add(traderClass);
    }
}
