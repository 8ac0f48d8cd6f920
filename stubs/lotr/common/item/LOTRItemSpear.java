// Stand-in for the LOTR mod's lotr.common.item.LOTRItemSpear: a plain item type.
package lotr.common.item;

import net.minecraft.item.Item;

public class LOTRItemSpear extends Item {
    public LOTRItemSpear() {
        super();
    }
}
