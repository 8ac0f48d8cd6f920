// Stand-in for Minecraft 1.7.10's net.minecraft.util.AxisAlignedBB: box math (offset moves this box, the others return new boxes).
package net.minecraft.util;

public class AxisAlignedBB
{
    public double minX, minY, minZ, maxX, maxY, maxZ;

    public AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
    {
        setBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public static AxisAlignedBB getBoundingBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
    {
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public AxisAlignedBB setBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
    {
        this.minX = minX; this.minY = minY; this.minZ = minZ;
        this.maxX = maxX; this.maxY = maxY; this.maxZ = maxZ;
        return this;
    }

    public AxisAlignedBB copy()
    {
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public AxisAlignedBB contract(double x, double y, double z)
    {
        return new AxisAlignedBB(minX + x, minY + y, minZ + z, maxX - x, maxY - y, maxZ - z);
    }

    public AxisAlignedBB expand(double x, double y, double z)
    {
        // Returns a new box, where the real expand grows this box in place and returns it.
        return new AxisAlignedBB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    /** Stretches the box in the direction of the given offset. */
    public AxisAlignedBB addCoord(double x, double y, double z)
    {
        return new AxisAlignedBB(x < 0 ? minX + x : minX, y < 0 ? minY + y : minY, z < 0 ? minZ + z : minZ,
                                 x > 0 ? maxX + x : maxX, y > 0 ? maxY + y : maxY, z > 0 ? maxZ + z : maxZ);
    }

    public AxisAlignedBB offset(double x, double y, double z)
    {
        return setBounds(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z);
    }

    public boolean intersectsWith(AxisAlignedBB o)
    {
        return o.maxX > minX && o.minX < maxX && o.maxY > minY && o.minY < maxY && o.maxZ > minZ && o.minZ < maxZ;
    }

    /** How far the other box may move by dx before it hits this one. */
    public double calculateXOffset(AxisAlignedBB o, double dx)
    {
        if (o.maxY > minY && o.minY < maxY && o.maxZ > minZ && o.minZ < maxZ)
        {
            if (dx > 0 && o.maxX <= minX) dx = Math.min(dx, minX - o.maxX);
            if (dx < 0 && o.minX >= maxX) dx = Math.max(dx, maxX - o.minX);
        }
        return dx;
    }

    public double calculateYOffset(AxisAlignedBB o, double dy)
    {
        if (o.maxX > minX && o.minX < maxX && o.maxZ > minZ && o.minZ < maxZ)
        {
            if (dy > 0 && o.maxY <= minY) dy = Math.min(dy, minY - o.maxY);
            if (dy < 0 && o.minY >= maxY) dy = Math.max(dy, maxY - o.minY);
        }
        return dy;
    }

    public double calculateZOffset(AxisAlignedBB o, double dz)
    {
        if (o.maxX > minX && o.minX < maxX && o.maxY > minY && o.minY < maxY)
        {
            if (dz > 0 && o.maxZ <= minZ) dz = Math.min(dz, minZ - o.maxZ);
            if (dz < 0 && o.minZ >= maxZ) dz = Math.max(dz, maxZ - o.minZ);
        }
        return dz;
    }

    @Override
    public String toString()
    {
        return "box[" + minX + ", " + minY + ", " + minZ + " -> " + maxX + ", " + maxY + ", " + maxZ + "]";
    }
}
