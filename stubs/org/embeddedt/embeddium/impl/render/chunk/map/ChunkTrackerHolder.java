// Stand-in for Celeritas's org.embeddedt.embeddium.impl.render.chunk.map.ChunkTrackerHolder: one chunk tracker per world.
package org.embeddedt.embeddium.impl.render.chunk.map;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.World;

public class ChunkTrackerHolder {
    private static final Map<World, ChunkTracker> trackers = new WeakHashMap<World, ChunkTracker>();

    public static ChunkTracker get(World world) {
        ChunkTracker tracker = trackers.get(world);
        if (tracker == null) {
            tracker = new ChunkTracker();
            trackers.put(world, tracker);
        }
        return tracker;
    }
}
