// Stand-in for FML's cpw.mods.fml.common.gameevent.PlayerEvent: the login and logout events.
package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Only the login and logout events exist here; FML's class also has respawn, pickup and crafting
 * events.
 */
public class PlayerEvent extends Event
{
    public final EntityPlayer player;

    public PlayerEvent(EntityPlayer player)
    {
        this.player = player;
    }

    public static class PlayerLoggedInEvent extends PlayerEvent
    {
        public PlayerLoggedInEvent(EntityPlayer player)
        {
            super(player);
        }
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent
    {
        public PlayerLoggedOutEvent(EntityPlayer player)
        {
            super(player);
        }
    }
}
