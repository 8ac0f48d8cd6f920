// Stand-in for the LOTR mod's lotr.common.LOTRBannerProtection: banners are plain positions with a radius.
package lotr.common;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.item.EntityMinecartTNT;
import net.minecraft.entity.item.EntityTNTPrimed;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.world.World;

/**
 * Every filter protects, so isProtected holds when each axis is within radius of any banner, world
 * ignored: radius 8 at x=0 covers x -8 to 8.
 */
public class LOTRBannerProtection {
    public interface IFilter {
        /** Whether the banner at the given position protects against this source. */
        boolean protects(int bannerX, int bannerY, int bannerZ);
    }

    /** Registered banners as {x, y, z, radius}. */
    public static final List<int[]> banners = new ArrayList<int[]>();

    public static void addBanner(int x, int y, int z, int radius) {
        banners.add(new int[] { x, y, z, radius });
    }

    public static IFilter anyBanner() {
        return new IFilter() {
            public boolean protects(int bannerX, int bannerY, int bannerZ) {
                return true;
            }
        };
    }

    public static IFilter forThrown(EntityThrowable thrown) {
        return anyBanner();
    }

    public static IFilter forTNT(EntityTNTPrimed tnt) {
        return anyBanner();
    }

    public static IFilter forTNTMinecart(EntityMinecartTNT minecart) {
        return anyBanner();
    }

    public static boolean isProtected(World world, int x, int y, int z, IFilter filter, boolean sendMessage) {
        for (int[] b : banners) {
            int r = b[3];
            if (Math.abs(x - b[0]) <= r && Math.abs(y - b[1]) <= r && Math.abs(z - b[2]) <= r
                    && filter.protects(b[0], b[1], b[2])) {
                return true;
            }
        }
        return false;
    }
}
