// Stand-in for the LOTR mod's lotr.common.tileentity.LOTRTileEntityWeaponRack: holds the entity reference the mod clears.
package lotr.common.tileentity;

import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;

public class LOTRTileEntityWeaponRack extends TileEntity {
    private Entity rackEntity;

    public LOTRTileEntityWeaponRack() {
        super();
    }
}
