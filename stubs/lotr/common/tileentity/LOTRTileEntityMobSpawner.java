// Stand-in for the LOTR mod's lotr.common.tileentity.LOTRTileEntityMobSpawner: holds the entity reference the mod clears.
package lotr.common.tileentity;

import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;

public class LOTRTileEntityMobSpawner extends TileEntity {
    private Entity spawnedMob;

    public LOTRTileEntityMobSpawner() {
        super();
    }
}
