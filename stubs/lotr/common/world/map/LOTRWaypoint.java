// Stand-in for the LOTR mod's lotr.common.world.map.LOTRWaypoint: a few waypoints; y is the top block + 1.
package lotr.common.world.map;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

/**
 * Only three waypoints exist in this stub, while the LOTR mod defines many more.
 */
public enum LOTRWaypoint implements LOTRAbstractWaypoint {
    HOBBITON(-40, 120), EDORAS(300, 860), MINAS_TIRITH(720, 1100);

    private final int x;
    private final int z;

    LOTRWaypoint(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public int getXCoord() {
        return x;
    }

    public int getZCoord() {
        return z;
    }

    public int getYCoord(World world, int x, int z) {
        for (int y = 255; y >= 0; y--) {
            Block block = world.getBlock(x, y, z);
            if (block != null && block != Blocks.air) {
                return y + 1;
            }
        }
        return 0;
    }
}
