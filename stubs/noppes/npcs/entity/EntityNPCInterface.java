// Stand-in for CustomNPCs' noppes.npcs.entity.EntityNPCInterface: follower state and owner.
package noppes.npcs.entity;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityNPCInterface extends EntityCreature {
    public boolean follower;
    public EntityLivingBase owner;

    public EntityNPCInterface(World world) {
        super(world);
    }

    public boolean isFollower() {
        return follower;
    }

    public EntityLivingBase getOwner() {
        return owner;
    }
}
