// Stand-in for the LOTR mod's lotr.common.LOTRAchievement: only the members the mod calls.
package lotr.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lotr.common.fac.LOTRFaction;
import net.minecraft.item.ItemStack;

/**
 * A plain holder; setRequiresAlly appends factions without removing duplicates and returns this
 * for chaining.
 */
public class LOTRAchievement {
    public enum Category {
        GENERAL, SHIRE, ROHAN, GONDOR, FANGORN, MORDOR
    }

    public final Category category;
    public final int ID;
    public final ItemStack icon;
    public final String name;
    public final List<LOTRFaction> allyFactions = new ArrayList<LOTRFaction>();

    public LOTRAchievement(Category category, int id, ItemStack icon, String name) {
        this.category = category;
        this.ID = id;
        this.icon = icon;
        this.name = name;
    }

    public LOTRAchievement setRequiresAlly(LOTRFaction... factions) {
        allyFactions.addAll(Arrays.asList(factions));
        return this;
    }
}
