/*
 * Defines a half-troll warrior that attacks at range by throwing rocks instead of fighting in
 * melee. The parent's attack-AI hook supplies a ranged-attack task, and that task calls
 * attackEntityWithRangedAttack to launch each rock. A byte flag in data-watcher slot 21 records
 * whether the troll is in a non-idle attack mode. The flag is synced to clients, where the model
 * and renderer read it through isThrowingRocks to pose the arms and draw a rock in hand.
 */
package bribemex.features.halftroll;

import lotr.common.entity.ai.LOTREntityAIRangedAttack;
import lotr.common.entity.npc.LOTREntityHalfTrollWarrior;
import lotr.common.entity.npc.LOTREntityMountainTroll;
import lotr.common.entity.projectile.LOTREntityThrownRock;

import bribemex.guards.customranged.CustomRanged;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.world.World;

public class LOTREntityHalfTrollThrower extends LOTREntityHalfTrollWarrior
{
    public LOTREntityHalfTrollThrower(World world)
    {
        super(world);
    }

    @Override
    public EntityAIBase createHalfTrollAttackAI()
    {
        return new LOTREntityAIRangedAttack(this, 1D, 30, 60, 24F);
    }

    @Override
    protected void applyEntityAttributes()
    {
        super.applyEntityAttributes();
        getAttributeMap().registerAttribute(LOTREntityMountainTroll.thrownRockDamage);
    }

    @Override
    public void entityInit()
    {
        super.entityInit();
        // Slot 21 must be registered here, at entity init, before isThrowingRocks or
        // setThrowingRocks read or write it; it starts at 0, not throwing.
        this.dataWatcher.addObject(21, (byte)0);
    }

    public boolean isThrowingRocks()
    {
        return this.dataWatcher.getWatchableObjectByte(21) == (byte)1;
    }

    public void setThrowingRocks(boolean flag)
    {
        this.dataWatcher.updateObject(21, (byte)(flag ? 1 : 0));
    }

    /**
     * Every mode other than IDLE sets the flag, so the rock pose shows for the whole time the
     * troll is engaged.
     */
    protected void onAttackModeChange(AttackMode mode, boolean nearestTargetChanged)
    {
        if(mode == AttackMode.IDLE) setThrowingRocks(false);
        else setThrowingRocks(true);
    }

    @Override
    public void attackEntityWithRangedAttack(EntityLivingBase target, float range)
    {
        // Scales the AI-supplied range by 1.5 with a floor of 0.8: 0.4 becomes 0.8 and 1.0 becomes
        // 1.5.
        range = Math.max(0.8F, range * 1.5F);
        LOTREntityThrownRock rock = new LOTREntityThrownRock(this.worldObj, this);
        rock.setDamage((float)this.getEntityAttribute(LOTREntityMountainTroll.thrownRockDamage).getAttributeValue());
        // The arrow is never spawned; it is built only so the vanilla aimed-arrow constructor
        // works out a launch position and angles, which the rock then copies.
        EntityArrow arrow = new EntityArrow(this.worldObj, this, target, range, 0.5F);
        rock.setLocationAndAngles(arrow.posX, arrow.posY, arrow.posZ, arrow.rotationYaw, arrow.rotationPitch);
        CustomRanged.setupProjectileVelocity(rock, target, range, 0.99F, 0.1F, 0.5F);
        this.worldObj.spawnEntityInWorld(rock);
        // Plays the living sound at 75% of the normal pitch, then swings, which briefly hides the
        // rock drawn in hand.
        this.playSound(this.getLivingSound(), this.getSoundVolume(), this.getSoundPitch() * 0.75F);
        this.swingItem();
    }

    public float getAlignmentBonus()
    {
        return 3F;
    }
}
