// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.entity.RenderManager: renderers by entity class.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;

public class RenderManager
{
    public static RenderManager instance = new RenderManager();

    public Map<Class, Render> entityRenderMap = new HashMap<Class, Render>();
    public TextureManager renderEngine;

    /** The renderer for the class, else for its nearest superclass that has one. */
    public Render getEntityClassRenderObject(Class type)
    {
        for (Class c = type; c != null; c = c.getSuperclass())
        {
            Render render = entityRenderMap.get(c);
            if (render != null) return render;
        }
        return null;
    }

    public boolean renderEntityWithPosYaw(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        Render render = getEntityClassRenderObject(entity.getClass());
        if (render == null) return false;
        render.doRender(entity, x, y, z, yaw, partialTicks);
        return true;
    }
}
