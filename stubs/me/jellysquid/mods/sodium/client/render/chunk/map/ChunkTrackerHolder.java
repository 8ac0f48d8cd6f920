// Stand-in for the older Celeritas port's me.jellysquid.mods.sodium.client.render.chunk.map.ChunkTrackerHolder: one chunk tracker per world.
package me.jellysquid.mods.sodium.client.render.chunk.map;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.multiplayer.WorldClient;

public class ChunkTrackerHolder {
    private static final Map<WorldClient, ChunkTracker> trackers = new WeakHashMap<WorldClient, ChunkTracker>();

    public static ChunkTracker get(WorldClient world) {
        ChunkTracker tracker = trackers.get(world);
        if (tracker == null) {
            tracker = new ChunkTracker();
            trackers.put(world, tracker);
        }
        return tracker;
    }
}
