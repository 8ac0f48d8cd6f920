// Stand-in for FML's cpw.mods.fml.client.registry.RenderingRegistry: puts an entity renderer into RenderManager's map.
package cpw.mods.fml.client.registry;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

public class RenderingRegistry
{
    public static void registerEntityRenderingHandler(Class<? extends Entity> entityClass, Render renderer)
    {
        RenderManager.instance.entityRenderMap.put(entityClass, renderer);
        renderer.setRenderManager(RenderManager.instance);
    }
}
