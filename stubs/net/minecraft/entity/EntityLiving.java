// Stand-in for Minecraft 1.7.10's net.minecraft.entity.EntityLiving: AI tasks and sound settings.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.world.World;

public class EntityLiving extends EntityLivingBase
{
    public EntityAITasks tasks = new EntityAITasks();

    private EntityLivingBase attackTarget;

    public EntityLiving(World world)
    {
        super(world);
    }

    public EntityLivingBase getAttackTarget() { return attackTarget; }

    public void setAttackTarget(EntityLivingBase target) { this.attackTarget = target; }

    protected String getLivingSound() { return null; }

    protected float getSoundVolume() { return 1.0F; }

    /**
     * Fixed at 1.0 here; Minecraft varies the pitch randomly and raises it for children.
     */
    protected float getSoundPitch() { return 1.0F; }
}
