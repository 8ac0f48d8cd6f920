// Stand-in for Minecraft 1.7.10's net.minecraft.entity.player.EntityPlayerMP: a server player with its connection handler.
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.management.ItemInWorldManager;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer
{
    public NetHandlerPlayServer playerNetServerHandler;
    public ItemInWorldManager theItemInWorldManager = new ItemInWorldManager();
    public boolean playerConqueredTheEnd;

    public EntityPlayerMP(World world, String name)
    {
        super(world, name);
    }

    public void onUpdateEntity()
    {
        onUpdate();
    }

    /** Fall distance grows while falling and resets on the ground. */
    public void handleFalling(double dy, boolean onGround)
    {
        if (onGround) fallDistance = 0.0F;
        else if (dy < 0.0D) fallDistance -= (float) dy;
    }
}
