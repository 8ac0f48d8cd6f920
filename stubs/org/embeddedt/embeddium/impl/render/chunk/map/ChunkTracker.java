// Stand-in for Celeritas's org.embeddedt.embeddium.impl.render.chunk.map.ChunkTracker: chunk status flags by packed chunk key.
package org.embeddedt.embeddium.impl.render.chunk.map;

import java.util.HashMap;
import java.util.Map;

public class ChunkTracker {
    /** Status flags by chunk key (x in the low, z in the high 32 bits). */
    public final Map<Long, Integer> chunkStatus = new HashMap<Long, Integer>();

    public static long key(int x, int z) {
        return ((long) x & 0xFFFFFFFFL) | ((long) z & 0xFFFFFFFFL) << 32;
    }

    public void onChunkStatusAdded(int x, int z, int flags) {
        Integer old = chunkStatus.get(key(x, z));
        chunkStatus.put(key(x, z), (old == null ? 0 : old) | flags);
    }

    public void onChunkStatusRemoved(int x, int z, int flags) {
        Integer old = chunkStatus.get(key(x, z));
        int status = (old == null ? 0 : old) & ~flags;
        if (status == 0) {
            chunkStatus.remove(key(x, z));
        } else {
            chunkStatus.put(key(x, z), status);
        }
    }
}
