/*
 * Moves an Astikoor cart to the fast-travel target when whatever pulls it is going too. The puller
 * must be the player's mount or already be in the transport set. The cart is rebuilt at the
 * destination through FastTravelHandler.fastTravelEntity.
 */
package bribemex.features.isolated;

import astikoor.entity.EntityCart;

import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

public class FastTravelHandlerAstikoor
{
    public static void handleAstikoor(Object entity, Entity mount, int x, int y, int z, Set<EntityLiving> toTransport)
    {
        if(entity instanceof EntityCart)
        {
            EntityCart cart = (EntityCart) entity;
            Entity puller = cart.getPulling();
            // Carts with no puller stay put.
            if(puller != null && ((mount != null && mount == puller) || toTransport.contains(puller)))
                FastTravelHandler.fastTravelEntity(cart.worldObj, cart, x, y, z);
        }
    }
}
