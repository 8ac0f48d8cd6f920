// Stand-in for Minecraft 1.7.10's net.minecraft.entity.ai.attributes.IAttributeInstance: a value.
package net.minecraft.entity.ai.attributes;

public interface IAttributeInstance
{
    double getAttributeValue();
}
