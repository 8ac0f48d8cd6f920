// Stand-in for Forge's net.minecraftforge.common.config.ConfigCategory: a named, ordered set of properties.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigCategory
{
    private final String name;
    private final Map<String, Property> properties = new LinkedHashMap<String, Property>();
    private List<String> propertyOrder = new ArrayList<String>();

    public ConfigCategory(String name)
    {
        this.name = name;
    }

    public String getName() { return name; }

    /** The property of that name, or null. */
    public Property get(String key) { return properties.get(key); }

    public boolean containsKey(String key) { return properties.containsKey(key); }

    public Map<String, Property> getValues() { return properties; }

    /** These names are written first, in this order; the rest follow as added. */
    public void setPropertyOrder(List<String> order) { propertyOrder = new ArrayList<String>(order); }

    void put(Property p) { properties.put(p.getName(), p); }

    List<Property> ordered()
    {
        List<Property> out = new ArrayList<Property>();
        for (String key : propertyOrder) if (properties.containsKey(key)) out.add(properties.get(key));
        for (Property p : properties.values()) if (!out.contains(p)) out.add(p);
        return out;
    }
}
