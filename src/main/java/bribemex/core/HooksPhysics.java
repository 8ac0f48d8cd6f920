/*
 * Block and explosion hooks: a shared count of added non-air blocks, a random particle gate and a
 * pass-through after detonation.
 */
package bribemex.core;

import bribemex.physics.HandleExplosion;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

public class HooksPhysics {

    public static int nonAirBlocks = 0;

    public static void incrementBlock(boolean added, Block block) {
        if (added) {
            if (block != Blocks.air) {
                nonAirBlocks++;
            }
        }
    }

    public static boolean canSpawnParticles() {
        // Below 1 gives no particles, 1 to 99 passes that percent at random, 100 or more always
        // passes.
        final int percent = HandleExplosion.particleFactorActual;
        if (percent <= 0) return false;
        else if (percent < 100) return HandleExplosion.rand.nextInt(100) < percent;
        else return true;
    }

    public static void postDetonate(final Explosion explosion, final World world) {

        HandleExplosion.onExplosionDetonate(explosion, world);

    }
}
