// Stand-in for Minecraft 1.7.10's net.minecraft.entity.ai.attributes.IAttribute: a name and a default value.
package net.minecraft.entity.ai.attributes;

public interface IAttribute
{
    String getAttributeUnlocalizedName();
    double getDefaultValue();
}
