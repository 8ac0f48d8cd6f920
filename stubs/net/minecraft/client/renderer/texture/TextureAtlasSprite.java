// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.texture.TextureAtlasSprite: a named icon over the whole texture.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.IIcon;

public class TextureAtlasSprite implements IIcon
{
    public TextureAtlasSprite(String name)
    {
    }

    public float getMinU() { return 0.0F; }
    public float getMaxU() { return 1.0F; }
    public float getMinV() { return 0.0F; }
    public float getMaxV() { return 1.0F; }
}
