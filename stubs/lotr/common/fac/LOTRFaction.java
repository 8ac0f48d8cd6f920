// Stand-in for the LOTR mod's lotr.common.fac.LOTRFaction: a few factions with a display name.
package lotr.common.fac;

public enum LOTRFaction {
    HOBBIT("Hobbits"), ROHAN("Rohan"), GONDOR("Gondor"), FANGORN("Fangorn"), MORDOR("Mordor");

    private final String displayName;

    LOTRFaction(String displayName) {
        this.displayName = displayName;
    }

    public String factionName() {
        return displayName;
    }
}
