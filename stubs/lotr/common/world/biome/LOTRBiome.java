// Stand-in for the LOTR mod's lotr.common.world.biome.LOTRBiome: a few biomes with invasions, traders and bandits.
package lotr.common.world.biome;

import java.util.ArrayList;
import java.util.List;

import lotr.common.entity.npc.LOTREntityHobbitInnkeeper;
import lotr.common.entity.npc.LOTREntityRohanBlacksmith;
import lotr.common.world.spawning.LOTRBiomeInvasionSpawns;
import lotr.common.world.spawning.LOTREventSpawner.EventChance;
import lotr.common.world.spawning.LOTRInvasions;
import net.minecraft.world.biome.BiomeGenBase;

/**
 * Only five biomes exist in this stub, each built in the static block with a fixed id and a few
 * invasions, traders and bandit chances, unlike the LOTR mod, which defines many more Middle-earth
 * biomes.
 */
public class LOTRBiome extends BiomeGenBase {
    public static LOTRBiome shire;
    public static LOTRBiome rohan;
    public static LOTRBiome tundra;
    public static LOTRBiome taiga;
    public static LOTRBiome mordor;

    public LOTRBiomeInvasionSpawns invasionSpawns = new LOTRBiomeInvasionSpawns();
    private List<Class> spawnableTraders = new ArrayList<Class>();
    private EventChance banditChance = EventChance.NEVER;

    public LOTRBiome(int id, String name) {
        super(id);
        biomeName = name;
    }

    public EventChance getBanditChance() {
        return banditChance;
    }

    static {
        shire = new LOTRBiome(200, "shire");
        shire.invasionSpawns.addInvasion(LOTRInvasions.GUNDABAD, EventChance.RARE);
        shire.spawnableTraders.add(LOTREntityHobbitInnkeeper.class);

        rohan = new LOTRBiome(201, "rohan");
        rohan.invasionSpawns.addInvasion(LOTRInvasions.DUNLAND, EventChance.UNCOMMON);
        rohan.invasionSpawns.addInvasion(LOTRInvasions.MORDOR, EventChance.RARE);
        rohan.spawnableTraders.add(LOTREntityRohanBlacksmith.class);
        rohan.banditChance = EventChance.UNCOMMON;

        tundra = new LOTRBiome(202, "tundra");
        tundra.invasionSpawns.addInvasion(LOTRInvasions.GUNDABAD, EventChance.UNCOMMON);
        tundra.banditChance = EventChance.RARE;

        taiga = new LOTRBiome(203, "taiga");
        taiga.invasionSpawns.addInvasion(LOTRInvasions.GUNDABAD, EventChance.COMMON);
        taiga.banditChance = EventChance.BANDIT_COMMON;

        mordor = new LOTRBiome(204, "mordor");
        mordor.invasionSpawns.addInvasion(LOTRInvasions.ROHAN, EventChance.RARE);
        mordor.invasionSpawns.addInvasion(LOTRInvasions.HOBBIT, EventChance.NEVER);
    }
}
