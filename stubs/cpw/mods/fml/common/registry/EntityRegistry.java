// Stand-in for FML's cpw.mods.fml.common.registry.EntityRegistry: maps a mod entity as "modid.name" in EntityList.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Mod;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;

public class EntityRegistry
{
    public static void registerModEntity(Class<? extends Entity> entityClass, String entityName, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates)
    {
        String modid = mod.getClass().getAnnotation(Mod.class).modid();
        EntityList.addMapping(entityClass, modid + "." + entityName);
    }
}
