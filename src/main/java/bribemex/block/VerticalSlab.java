/*
 * Tracks which players place slabs vertically as a set of UUIDs.
 */
package bribemex.block;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;

public class VerticalSlab
{
    /**
     * The players who place slabs vertically.
     */
    public static final Set<UUID> verticalMode = new HashSet<UUID>();

    /**
     * Keyed by UUID, so adding twice or removing an absent player changes nothing.
     */
    public static void setVerticalMode(EntityPlayer player, boolean on)
    {
        if (on) verticalMode.add(player.getUniqueID());
        else verticalMode.remove(player.getUniqueID());
    }
}
