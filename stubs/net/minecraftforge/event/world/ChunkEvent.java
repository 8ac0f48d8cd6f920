// Stand-in for Forge's net.minecraftforge.event.world.ChunkEvent: only the chunk-load event.
package net.minecraftforge.event.world;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.world.chunk.Chunk;

public class ChunkEvent extends Event
{
    /**
     * Forge's event exposes this through getChunk(), but this stub has no getter.
     */
    private final Chunk chunk;

    public ChunkEvent(Chunk chunk)
    {
        this.chunk = chunk;
    }

    public static class Load extends ChunkEvent
    {
        public Load(Chunk chunk)
        {
            super(chunk);
        }
    }
}
