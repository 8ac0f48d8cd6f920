// Stand-in for Minecraft 1.7.10's net.minecraft.network.INetHandler: only the members this mod calls.
package net.minecraft.network;

public interface INetHandler
{
    void onConnectionStateTransition(EnumConnectionState oldState, EnumConnectionState newState);
}
