// Stand-in for Minecraft 1.7.10's net.minecraft.entity.Entity: position, motion, bounding box, collision moves and NBT.
package net.minecraft.entity;

import java.util.List;
import java.util.UUID;

import net.minecraft.crash.CrashReportCategory;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public abstract class Entity
{
    private static int nextEntityID;

    private final int entityId = nextEntityID++;
    protected UUID entityUniqueID = UUID.randomUUID();
    public World worldObj;
    public double posX, posY, posZ;
    public double prevPosX, prevPosY, prevPosZ;
    public double motionX, motionY, motionZ;
    public float rotationYaw, rotationPitch;
    public float prevRotationYaw, prevRotationPitch;
    public final AxisAlignedBB boundingBox = AxisAlignedBB.getBoundingBox(0, 0, 0, 0, 0, 0);
    public float width = 0.6F;
    public float height = 1.8F;
    public boolean onGround;
    public boolean isCollidedVertically;
    public boolean isCollidedHorizontally;
    public boolean isDead;
    public boolean noClip;
    public float fallDistance;
    public Entity ridingEntity;
    public Entity riddenByEntity;
    public int dimension;
    public boolean addedToChunk;
    public int chunkCoordX, chunkCoordY, chunkCoordZ;
    protected DataWatcher dataWatcher;
    private int fire;

    public Entity(World world)
    {
        this.worldObj = world;
        if (world != null) this.dimension = world.provider.dimensionId;
        setPosition(0.0D, 0.0D, 0.0D);
        // Registers no watched values; Minecraft's constructor adds ids 0 and 1 before entityInit.
        this.dataWatcher = new DataWatcher();
        entityInit();
    }

    protected abstract void entityInit();

    protected abstract void readEntityFromNBT(NBTTagCompound nbt);

    protected abstract void writeEntityToNBT(NBTTagCompound nbt);

    public int getEntityId() { return entityId; }

    public UUID getUniqueID() { return entityUniqueID; }

    public DataWatcher getDataWatcher() { return dataWatcher; }

    public void setWorld(World world) { this.worldObj = world; }

    protected void setSize(float width, float height)
    {
        this.width = width;
        this.height = height;
        setPosition(posX, posY, posZ);
    }

    /** Sets the position and builds the box around it: centred on x and z, bottom at y. */
    public void setPosition(double x, double y, double z)
    {
        posX = x; posY = y; posZ = z;
        double w = width / 2.0F;
        boundingBox.setBounds(x - w, y, z - w, x + w, y + height, z + w);
    }

    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch)
    {
        prevPosX = posX = x;
        prevPosY = posY = y;
        prevPosZ = posZ = z;
        prevRotationYaw = rotationYaw = yaw;
        prevRotationPitch = rotationPitch = pitch;
        setPosition(x, y, z);
    }

    public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch)
    {
        setPositionAndRotation(x, y, z, yaw, pitch);
    }

    /** Moves by the offset, stopped by the world's solid blocks. */
    public void moveEntity(double dx, double dy, double dz)
    {
        // Never steps up blocks or updates fallDistance, both of which Minecraft's moveEntity
        // does.
        if (noClip)
        {
            boundingBox.offset(dx, dy, dz);
        }
        else
        {
            double odx = dx, ody = dy, odz = dz;
            List<AxisAlignedBB> boxes = worldObj.getCollidingBoundingBoxes(this, boundingBox.addCoord(dx, dy, dz));
            for (AxisAlignedBB box : boxes) dy = box.calculateYOffset(boundingBox, dy);
            boundingBox.offset(0.0D, dy, 0.0D);
            for (AxisAlignedBB box : boxes) dx = box.calculateXOffset(boundingBox, dx);
            boundingBox.offset(dx, 0.0D, 0.0D);
            for (AxisAlignedBB box : boxes) dz = box.calculateZOffset(boundingBox, dz);
            boundingBox.offset(0.0D, 0.0D, dz);
            isCollidedHorizontally = odx != dx || odz != dz;
            isCollidedVertically = ody != dy;
            onGround = ody != dy && ody < 0.0D;
            if (odx != dx) motionX = 0.0D;
            if (ody != dy) motionY = 0.0D;
            if (odz != dz) motionZ = 0.0D;
        }
        posX = (boundingBox.minX + boundingBox.maxX) / 2.0D;
        posY = boundingBox.minY;
        posZ = (boundingBox.minZ + boundingBox.maxZ) / 2.0D;
    }

    /** Moves nothing; keeps the previous position and rotation. */
    public void onUpdate()
    {
        prevPosX = posX; prevPosY = posY; prevPosZ = posZ;
        prevRotationYaw = rotationYaw; prevRotationPitch = rotationPitch;
    }

    public void setDead() { isDead = true; }

    public float getEyeHeight() { return height * 0.85F; }

    public double getDistanceSq(double x, double y, double z)
    {
        double dx = posX - x, dy = posY - y, dz = posZ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double getDistanceSqToEntity(Entity e) { return getDistanceSq(e.posX, e.posY, e.posZ); }

    public float getDistanceToEntity(Entity e) { return (float) Math.sqrt(getDistanceSqToEntity(e)); }

    public float getCollisionBorderSize() { return 0.1F; }

    public boolean canBeCollidedWith() { return false; }

    public boolean isEntityInvulnerable() { return false; }

    public boolean attackEntityFrom(DamageSource source, float amount) { return false; }

    public boolean isBurning() { return fire > 0; }

    /**
     * Skips the fire-protection reduction Minecraft applies to living entities.
     */
    public void setFire(int seconds) { fire = Math.max(fire, seconds * 20); }

    /**
     * Returns the registered name as is; Minecraft translates it through the "entity.<name>.name"
     * key.
     */
    public String getCommandSenderName()
    {
        String name = EntityList.getEntityString(this);
        return name == null ? "generic" : name;
    }

    public void playSound(String name, float volume, float pitch)
    {
        worldObj.playSoundAtEntity(this, name, volume, pitch);
    }

    /**
     * Spawns even an empty stack; Minecraft drops nothing and returns null for a zero-size stack
     * or null item.
     */
    public EntityItem entityDropItem(ItemStack stack, float offsetY)
    {
        EntityItem item = new EntityItem(worldObj, posX, posY + offsetY, posZ, stack);
        worldObj.spawnEntityInWorld(item);
        return item;
    }

    public void addEntityCrashInfo(CrashReportCategory category)
    {
        category.addCrashSectionCallable("Entity Type", () -> getClass().getName());
        category.addCrashSectionCallable("Entity Name", () -> getCommandSenderName());
        category.addCrashSectionCallable("Entity's Exact location", () -> posX + ", " + posY + ", " + posZ);
    }

    /**
     * Keys differ from Minecraft, which stores Pos, Motion and Rotation as tag lists along with
     * fire, air, dimension and UUID.
     */
    public void writeToNBT(NBTTagCompound nbt)
    {
        nbt.setDouble("PosX", posX); nbt.setDouble("PosY", posY); nbt.setDouble("PosZ", posZ);
        nbt.setDouble("MotionX", motionX); nbt.setDouble("MotionY", motionY); nbt.setDouble("MotionZ", motionZ);
        nbt.setFloat("Yaw", rotationYaw); nbt.setFloat("Pitch", rotationPitch);
        nbt.setFloat("FallDistance", fallDistance);
        nbt.setBoolean("OnGround", onGround);
        writeEntityToNBT(nbt);
    }

    public void readFromNBT(NBTTagCompound nbt)
    {
        motionX = nbt.getDouble("MotionX"); motionY = nbt.getDouble("MotionY"); motionZ = nbt.getDouble("MotionZ");
        setPositionAndRotation(nbt.getDouble("PosX"), nbt.getDouble("PosY"), nbt.getDouble("PosZ"), nbt.getFloat("Yaw"), nbt.getFloat("Pitch"));
        fallDistance = nbt.getFloat("FallDistance");
        onGround = nbt.getBoolean("OnGround");
        readEntityFromNBT(nbt);
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "[" + getCommandSenderName() + "/" + entityId + ", " + posX + ", " + posY + ", " + posZ + "]";
    }
}
