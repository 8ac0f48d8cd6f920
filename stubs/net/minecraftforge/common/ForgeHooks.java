// Stand-in for Forge's net.minecraftforge.common.ForgeHooks: only the living-attack hook, posted on the Forge bus.
package net.minecraftforge.common;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

public class ForgeHooks
{
    /** Returns true when a handler canceled the attack. */
    public static boolean onLivingAttack(EntityLivingBase entity, DamageSource src, float amount)
    {
        return MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(entity, src, amount));
    }
}
