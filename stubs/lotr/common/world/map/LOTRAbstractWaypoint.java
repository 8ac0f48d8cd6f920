// Stand-in for the LOTR mod's lotr.common.world.map.LOTRAbstractWaypoint: a fast travel target.
package lotr.common.world.map;

import net.minecraft.world.World;

public interface LOTRAbstractWaypoint {
    int getXCoord();

    int getZCoord();

    int getYCoord(World world, int x, int z);
}
