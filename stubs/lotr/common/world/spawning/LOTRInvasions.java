// Stand-in for the LOTR mod's lotr.common.world.spawning.LOTRInvasions: a handful of invasion kinds.
package lotr.common.world.spawning;

public enum LOTRInvasions {
    HOBBIT, ROHAN, MORDOR, DUNLAND, GUNDABAD
}
