package bribemex.events;

import cpw.mods.fml.common.eventhandler.Event;

import java.util.List;
import java.util.Set;

import lotr.common.world.map.LOTRAbstractWaypoint;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Posted by the patched LOTR fast travel on the Forge bus.
 */
public class LOTRFastTravelEvent extends Event
{
    /**
     * A player is about to travel to waypoint; toTransport holds the entities that go along and
     * may be added to.
     */
    public static class Transport extends LOTRFastTravelEvent
    {
        public final EntityPlayer player;
        public final List nearbyEntities;
        public final Set<EntityLiving> toTransport;
        public final LOTRAbstractWaypoint waypoint;

        public Transport(EntityPlayer player, List nearbyEntities, Set<EntityLiving> toTransport, LOTRAbstractWaypoint waypoint)
        {
            this.player = player;
            this.nearbyEntities = nearbyEntities;
            this.toTransport = toTransport;
            this.waypoint = waypoint;
        }
    }
}
