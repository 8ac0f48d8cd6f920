// Stand-in for Minecraft 1.7.10's net.minecraft.util.IProgressUpdate: a type only.
package net.minecraft.util;

public interface IProgressUpdate
{
}
