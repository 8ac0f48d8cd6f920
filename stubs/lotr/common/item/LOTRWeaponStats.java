// Stand-in for the LOTR mod's lotr.common.item.LOTRWeaponStats: only the members the mod calls.
package lotr.common.item;

import net.minecraft.item.ItemStack;

public class LOTRWeaponStats {
    public static boolean isRangedWeapon(ItemStack stack) {
        return stack != null && stack.getItem() instanceof LOTRItemSpear;
    }

    public static float getMeleeExtraLookWidth() {
        return 1.0F;
    }
}
