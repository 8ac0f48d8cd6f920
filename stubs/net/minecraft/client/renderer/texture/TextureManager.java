// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.texture.TextureManager: records the last bound texture.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureManager
{
    public ResourceLocation lastBound;
    public int bindCount;
    private final Map<ResourceLocation, TextureMap> textures = new HashMap<ResourceLocation, TextureMap>();

    /**
     * Only records the location and counts calls; Minecraft loads the texture if needed and binds
     * it.
     */
    public void bindTexture(ResourceLocation location)
    {
        lastBound = location;
        bindCount++;
    }

    public TextureMap getTexture(ResourceLocation location)
    {
        TextureMap texture = textures.get(location);
        if (texture == null) textures.put(location, texture = new TextureMap());
        return texture;
    }
}
