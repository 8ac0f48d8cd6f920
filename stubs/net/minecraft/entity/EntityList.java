// Stand-in for Minecraft 1.7.10's net.minecraft.entity.EntityList: name <-> class maps, creation by reflection.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.World;

public class EntityList
{
    public static Map<Class, String> classToStringMapping = new HashMap<Class, String>();
    public static Map<String, Class> stringToClassMapping = new HashMap<String, Class>();

    /**
     * Takes no numeric id, unlike Minecraft's addMapping, which also records the id and throws on
     * a name or id already used.
     */
    public static void addMapping(Class type, String name)
    {
        classToStringMapping.put(type, name);
        stringToClassMapping.put(name, type);
    }

    public static String getEntityString(Entity entity)
    {
        return classToStringMapping.get(entity.getClass());
    }

    public static Entity createEntityByName(String name, World world)
    {
        Class type = stringToClassMapping.get(name);
        if (type == null) return null;
        try
        {
            return (Entity) type.getConstructor(World.class).newInstance(world);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
