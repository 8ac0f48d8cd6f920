/*
 * Extends LOTR fast travel so that carts from the Astikoor mod and follower NPCs from Custom NPCs
 * travel with the player. The constructor registers the handler on the Forge event bus. On each
 * transport event it scans entities near the player. Followers are added to the event's
 * toTransport set. Matching carts are recreated directly at the waypoint through fastTravelEntity.
 * It does nothing unless at least one of those mods is flagged as present.
 */
package bribemex.features.isolated;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.List;
import java.util.Set;

import bribemex.BribeMex;
import bribemex.events.LOTRFastTravelEvent;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

import noppes.npcs.entity.EntityNPCInterface;

public class FastTravelHandler
{
    public FastTravelHandler()
    {
        MinecraftForge.EVENT_BUS.register(this);
    }

    // Recreates the entity from its saved NBT at the target position
    public static <T extends Entity> T fastTravelEntity(World world, T entity, int x, int y, int z)
    {
        String entityID = EntityList.getEntityString(entity);
        NBTTagCompound nbt = new NBTTagCompound();
        // The NBT is captured before setDead so the copy inherits the live state, and the old
        // entity is removed.
        entity.writeToNBT(nbt);
        entity.setDead();
        Entity created = EntityList.createEntityByName(entityID, world);
        created.readFromNBT(nbt);
        // Centres the copy on the block (x + 0.5, z + 0.5) and clears fallDistance so the jump in
        // height causes no fall damage.
        created.setLocationAndAngles(x + 0.5D, y, z + 0.5D, created.rotationYaw, created.rotationPitch);
        created.fallDistance = 0F;
        world.spawnEntityInWorld(created);
        world.updateEntityWithOptionalForce(created, false);
        return (T) created;
    }

    @SubscribeEvent
    public void onFastTravelTransport(LOTRFastTravelEvent.Transport event)
    {
        if(!(BribeMex.astikoor || BribeMex.customNpcs)) return;
        EntityPlayer player = event.player;
        World world = player.worldObj;
        List entities;
        // With Astikoor, scans a box 256 blocks out in every direction from the player instead of
        // using the event's own nearby list.
        if(BribeMex.astikoor) entities = world.getEntitiesWithinAABB(Entity.class, player.boundingBox.expand(256D, 256D, 256D));
        else entities = event.nearbyEntities;
        Set<EntityLiving> toTransport = event.toTransport;
        int x = event.waypoint.getXCoord();
        int z = event.waypoint.getZCoord();
        // The waypoint computes its Y from the world and the X/Z column.
        int y = event.waypoint.getYCoord(world, x, z);
        Entity mount = event.player.ridingEntity;
        for(Object entity: entities)
        {
            if(BribeMex.astikoor) FastTravelHandlerAstikoor.handleAstikoor(entity, mount, x, y, z, toTransport);
            if(BribeMex.customNpcs && entity instanceof EntityNPCInterface)
            {
                EntityNPCInterface customNpc = (EntityNPCInterface) entity;
                // Only followers whose owner is this exact player are added; the set absorbs any
                // that are already queued.
                if(customNpc.isFollower() && customNpc.getOwner() == player) toTransport.add(customNpc);
            }
        }
    }
}
