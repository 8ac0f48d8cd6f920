// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.entity.Render: an entity renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render
{
    public float shadowSize;
    protected RenderManager renderManager;

    public abstract void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks);

    protected abstract ResourceLocation getEntityTexture(Entity entity);

    public void setRenderManager(RenderManager manager) { this.renderManager = manager; }

    protected void bindEntityTexture(Entity entity)
    {
        bindTexture(getEntityTexture(entity));
    }

    protected void bindTexture(ResourceLocation location)
    {
        // Falls back to the client's texture manager, or skips binding, where the public renderer
        // uses only its render manager's.
        TextureManager textures = renderManager != null ? renderManager.renderEngine : null;
        if (textures == null && Minecraft.getMinecraft() != null) textures = Minecraft.getMinecraft().getTextureManager();
        if (textures != null) textures.bindTexture(location);
    }
}
