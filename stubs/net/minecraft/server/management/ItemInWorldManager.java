// Stand-in for Minecraft 1.7.10's net.minecraft.server.management.ItemInWorldManager: only the creative flag.
package net.minecraft.server.management;

public class ItemInWorldManager
{
    public boolean creative;

    public boolean isCreative() { return creative; }
}
