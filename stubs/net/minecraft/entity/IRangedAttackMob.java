// Stand-in for Minecraft 1.7.10's net.minecraft.entity.IRangedAttackMob.
package net.minecraft.entity;

public interface IRangedAttackMob
{
    void attackEntityWithRangedAttack(EntityLivingBase target, float range);
}
