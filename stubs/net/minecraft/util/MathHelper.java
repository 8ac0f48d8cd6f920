// Stand-in for Minecraft 1.7.10's net.minecraft.util.MathHelper: plain math.
package net.minecraft.util;

public class MathHelper
{
    public static int floor_double(double value)
    {
        return (int) Math.floor(value);
    }

    public static double clamp_double(double value, double min, double max)
    {
        return value < min ? min : (value > max ? max : value);
    }

    public static float clamp_float(float value, float min, float max)
    {
        return value < min ? min : (value > max ? max : value);
    }

    public static float wrapAngleTo180_float(float angle)
    {
        angle %= 360.0F;
        if (angle >= 180.0F) angle -= 360.0F;
        if (angle < -180.0F) angle += 360.0F;
        return angle;
    }
}
