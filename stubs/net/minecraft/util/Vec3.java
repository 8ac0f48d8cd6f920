// Stand-in for Minecraft 1.7.10's net.minecraft.util.Vec3: only its type is used (the knockback handed to the explosion packet).
package net.minecraft.util;

public class Vec3
{
}
