// Stand-in for Forge's net.minecraftforge.client.event.RenderGameOverlayEvent: the HUD element being drawn, before and after.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.client.gui.ScaledResolution;

public class RenderGameOverlayEvent extends Event
{
    public enum ElementType
    {
        /**
         * Forge's enum has many more elements, such as HEALTH, FOOD and CROSSHAIRS, so ordinals
         * differ.
         */
        ALL, PLAYER_LIST, HOTBAR, TEXT
    }

    public final float partialTicks;
    public final ScaledResolution resolution;
    public final ElementType type;

    public RenderGameOverlayEvent(float partialTicks, ScaledResolution resolution, ElementType type)
    {
        this.partialTicks = partialTicks;
        this.resolution = resolution;
        this.type = type;
    }

    public static class Pre extends RenderGameOverlayEvent
    {
        public Pre(float partialTicks, ScaledResolution resolution, ElementType type)
        {
            super(partialTicks, resolution, type);
        }
    }

    public static class Post extends RenderGameOverlayEvent
    {
        public Post(float partialTicks, ScaledResolution resolution, ElementType type)
        {
            super(partialTicks, resolution, type);
        }
    }
}
