// Stand-in for Minecraft 1.7.10's net.minecraft.entity.player.PlayerCapabilities: two flags.
package net.minecraft.entity.player;

public class PlayerCapabilities
{
    public boolean allowFlying;
    public boolean isCreativeMode;
}
