// Stand-in for Minecraft 1.7.10's net.minecraft.entity.ai.EntityAIBase: an AI task.
package net.minecraft.entity.ai;

public abstract class EntityAIBase
{
    public boolean shouldExecute() { return false; }

    public void updateTask() {}
}
