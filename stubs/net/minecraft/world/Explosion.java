// Stand-in for Minecraft 1.7.10's net.minecraft.world.Explosion: the explosion's data; the host fills affectedBlockPositions.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.Vec3;

public class Explosion
{
    public World worldObj;
    public Entity exploder;
    public double explosionX, explosionY, explosionZ;
    public float explosionSize;
    public boolean isFlaming = false;
    public boolean isSmoking = true;
    public List<ChunkPosition> affectedBlockPositions = new ArrayList<ChunkPosition>();
    private final Map<EntityPlayer, Vec3> playerKnockback = new HashMap<EntityPlayer, Vec3>();

    public Explosion(World world, Entity exploder, double x, double y, double z, float size)
    {
        this.worldObj = world;
        this.exploder = exploder;
        this.explosionX = x;
        this.explosionY = y;
        this.explosionZ = z;
        this.explosionSize = size;
    }

    /** Knockback per player. */
    public Map<EntityPlayer, Vec3> func_77277_b()
    {
        // Nothing here fills this map; the real explosion records players' knockback while it
        // damages entities.
        return playerKnockback;
    }
}
