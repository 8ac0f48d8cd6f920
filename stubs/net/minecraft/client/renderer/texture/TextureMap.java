// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.texture.TextureMap: sprites by name, made on first use.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureMap
{
    public static final ResourceLocation locationBlocksTexture = new ResourceLocation("textures/atlas/blocks.png");
    public static final ResourceLocation locationItemsTexture = new ResourceLocation("textures/atlas/items.png");

    private final Map<String, TextureAtlasSprite> sprites = new HashMap<String, TextureAtlasSprite>();

    /**
     * Creates and keeps a sprite for an unknown name; Minecraft returns its missing-texture sprite
     * instead.
     */
    public TextureAtlasSprite getAtlasSprite(String name)
    {
        TextureAtlasSprite sprite = sprites.get(name);
        if (sprite == null) sprites.put(name, sprite = new TextureAtlasSprite(name));
        return sprite;
    }
}
