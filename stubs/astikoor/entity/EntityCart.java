// Stand-in for Astikoor's astikoor.entity.EntityCart: a cart and the entity pulling it.
package astikoor.entity;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityCart extends Entity {
    public Entity pulling;

    public EntityCart(World world) {
        super(world);
    }

    public Entity getPulling() {
        return pulling;
    }

    protected void entityInit() {
    }

    protected void readEntityFromNBT(NBTTagCompound nbt) {
    }

    protected void writeEntityToNBT(NBTTagCompound nbt) {
    }
}
