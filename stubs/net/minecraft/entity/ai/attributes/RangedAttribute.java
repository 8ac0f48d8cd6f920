// Stand-in for Minecraft 1.7.10's net.minecraft.entity.ai.attributes.RangedAttribute: a named attribute with a default and a range.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute implements IAttribute
{
    private final String name;
    private final double defaultValue;
    public final double minimumValue;
    public final double maximumValue;

    public RangedAttribute(String name, double defaultValue, double min, double max)
    {
        this.name = name;
        this.defaultValue = defaultValue;
        this.minimumValue = min;
        this.maximumValue = max;
    }

    public String getAttributeUnlocalizedName() { return name; }
    public double getDefaultValue() { return defaultValue; }
}
