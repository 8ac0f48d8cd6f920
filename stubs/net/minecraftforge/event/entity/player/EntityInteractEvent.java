// Stand-in for Forge's net.minecraftforge.event.entity.player.EntityInteractEvent: a player's right click on an entity.
package net.minecraftforge.event.entity.player;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class EntityInteractEvent extends Event
{
    public final EntityPlayer entityPlayer;
    public final Entity target;

    public EntityInteractEvent(EntityPlayer player, Entity target)
    {
        this.entityPlayer = player;
        this.target = target;
    }
}
