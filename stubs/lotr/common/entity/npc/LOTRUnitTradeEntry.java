// Stand-in for the LOTR mod's lotr.common.entity.npc.LOTRUnitTradeEntry: only the members the mod calls.
package lotr.common.entity.npc;

/**
 * Defaults to the warrior task and no pledge; setters return this for chaining.
 */
public class LOTRUnitTradeEntry {
    public enum PledgeType {
        NONE, FACTION
    }

    public final Class entityClass;
    public final int initialCost;
    public final float alignmentRequired;
    public LOTRHiredNPCInfo.Task task = LOTRHiredNPCInfo.Task.WARRIOR;
    public PledgeType pledgeType = PledgeType.NONE;

    public LOTRUnitTradeEntry(Class entityClass, int cost, float alignment) {
        this.entityClass = entityClass;
        this.initialCost = cost;
        this.alignmentRequired = alignment;
    }

    public LOTRUnitTradeEntry setTask(LOTRHiredNPCInfo.Task task) {
        this.task = task;
        return this;
    }

    public LOTRUnitTradeEntry setPledgeType(PledgeType type) {
        this.pledgeType = type;
        return this;
    }
}
