// Stand-in for Forge's net.minecraftforge.event.entity.player.PlayerInteractEvent: a player's click on air or a block.
package net.minecraftforge.event.entity.player;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class PlayerInteractEvent extends Event
{
    public enum Action
    {
        RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK, LEFT_CLICK_BLOCK
    }

    /**
     * Forge's event also carries useBlock and useItem results, which are absent here.
     */
    public final EntityPlayer entityPlayer;
    public final Action action;
    public final int x, y, z, face;
    public final World world;

    public PlayerInteractEvent(EntityPlayer player, Action action, int x, int y, int z, int face, World world)
    {
        this.entityPlayer = player;
        this.action = action;
        this.x = x;
        this.y = y;
        this.z = z;
        this.face = face;
        this.world = world;
    }
}
