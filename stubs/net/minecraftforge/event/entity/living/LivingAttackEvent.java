// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingAttackEvent: an entity about to be attacked.
package net.minecraftforge.event.entity.living;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;

public class LivingAttackEvent extends Event
{
    public final EntityLivingBase entityLiving;
    public final DamageSource source;
    /**
     * Forge 1.7.10 spells this field ammount.
     */
    public final float amount;

    public LivingAttackEvent(EntityLivingBase entity, DamageSource source, float amount)
    {
        this.entityLiving = entity;
        this.source = source;
        this.amount = amount;
    }
}
