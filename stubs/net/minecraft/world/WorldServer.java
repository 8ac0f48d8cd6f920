// Stand-in for Minecraft 1.7.10's net.minecraft.world.WorldServer: a server world that records particles.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

public class WorldServer extends World
{
    /** Particle names sent through func_147487_a, in order. */
    public final List<String> particles = new ArrayList<String>();

    public WorldServer()
    {
        super(false);
    }

    /** Spawns particles for the clients around a point. */
    public void func_147487_a(String particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed)
    {
        particles.add(particle);
    }
}
