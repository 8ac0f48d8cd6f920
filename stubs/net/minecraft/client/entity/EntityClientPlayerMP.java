// Stand-in for Minecraft 1.7.10's net.minecraft.client.entity.EntityClientPlayerMP: the client player and its connection.
package net.minecraft.client.entity;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityClientPlayerMP extends EntityPlayer
{
    public NetHandlerPlayClient sendQueue = new NetHandlerPlayClient();

    public EntityClientPlayerMP(World world, String name)
    {
        super(world, name);
    }
}
