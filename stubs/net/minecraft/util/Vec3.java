// Stand-in for Minecraft 1.7.10's net.minecraft.util.Vec3: three coordinates.
package net.minecraft.util;

public class Vec3
{
    public double xCoord, yCoord, zCoord;

    protected Vec3(double x, double y, double z)
    {
        xCoord = x; yCoord = y; zCoord = z;
    }

    public static Vec3 createVectorHelper(double x, double y, double z)
    {
        return new Vec3(x, y, z);
    }

    @Override
    public String toString() { return "(" + xCoord + ", " + yCoord + ", " + zCoord + ")"; }
}
