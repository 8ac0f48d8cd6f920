// Stand-in for Minecraft 1.7.10's net.minecraft.entity.ai.EntityAITasks: a list of prioritised tasks.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.List;

/**
 * Only keeps the entries in the order they are added; unlike Minecraft's class, nothing here picks
 * or runs any task.
 */
public class EntityAITasks
{
    public List<EntityAITaskEntry> taskEntries = new ArrayList<EntityAITaskEntry>();

    public void addTask(int priority, EntityAIBase task)
    {
        taskEntries.add(new EntityAITaskEntry(priority, task));
    }

    public static class EntityAITaskEntry
    {
        public final int priority;
        public final EntityAIBase action;

        public EntityAITaskEntry(int priority, EntityAIBase action)
        {
            this.priority = priority;
            this.action = action;
        }
    }
}
