// Stand-in for Minecraft 1.7.10's net.minecraft.entity.ai.attributes.BaseAttributeMap: registered attributes, each at its default value.
package net.minecraft.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class BaseAttributeMap
{
    private final Map<IAttribute, IAttributeInstance> instances = new HashMap<IAttribute, IAttributeInstance>();

    /**
     * Re-registering replaces silently, where Minecraft throws; values stay at the default.
     */
    public IAttributeInstance registerAttribute(final IAttribute attribute)
    {
        IAttributeInstance instance = new IAttributeInstance()
        {
            public double getAttributeValue() { return attribute.getDefaultValue(); }
        };
        instances.put(attribute, instance);
        return instance;
    }

    public IAttributeInstance getAttributeInstance(IAttribute attribute)
    {
        return instances.get(attribute);
    }
}
