// Stand-in for Minecraft 1.7.10's net.minecraft.network.EnumConnectionState.
package net.minecraft.network;

public enum EnumConnectionState
{
    HANDSHAKING, PLAY, STATUS, LOGIN
}
