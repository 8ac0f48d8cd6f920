// Stand-in for Minecraft 1.7.10's net.minecraft.entity.EntityLivingBase: health, hurt timer, limb swing and attributes.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.BaseAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity
{
    private BaseAttributeMap attributeMap;
    public float health = 20.0F;
    public int hurtResistantTime;
    public int maxHurtResistantTime = 20;
    private float lastDamage;
    public float prevLimbSwingAmount, limbSwingAmount, limbSwing;
    public float rotationYawHead;
    public boolean isSwingInProgress;

    public EntityLivingBase(World world)
    {
        super(world);
        applyEntityAttributes();
    }

    protected void entityInit() {}

    protected void applyEntityAttributes() {}

    public BaseAttributeMap getAttributeMap()
    {
        if (attributeMap == null) attributeMap = new BaseAttributeMap();
        return attributeMap;
    }

    public IAttributeInstance getEntityAttribute(IAttribute attribute)
    {
        return getAttributeMap().getAttributeInstance(attribute);
    }

    public float getHealth() { return health; }

    @Override
    public boolean canBeCollidedWith() { return !isDead; }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount)
    {
        if (isEntityInvulnerable() || health <= 0.0F) return false;
        health -= amount;
        lastDamage = amount;
        hurtResistantTime = maxHurtResistantTime;
        return true;
    }

    /**
     * Sets only 0.42; Minecraft adds jump-boost and sprinting impulses.
     */
    public void jump() { motionY = 0.42D; }

    public void swingItem() { isSwingInProgress = true; }

    protected void readEntityFromNBT(NBTTagCompound nbt) { health = nbt.getFloat("HealF"); }

    protected void writeEntityToNBT(NBTTagCompound nbt) { nbt.setFloat("HealF", health); }
}
