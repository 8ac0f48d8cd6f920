// Stand-in for Minecraft 1.7.10's net.minecraft.tileentity.TileEntity: a world reference.
package net.minecraft.tileentity;

import net.minecraft.world.World;

public class TileEntity
{
    public World worldObj;

    public boolean hasWorldObj() { return worldObj != null; }

    public void setWorldObj(World world) { this.worldObj = world; }
}
