// Stand-in for Minecraft 1.7.10's net.minecraft.client.Minecraft: the last one created is the client; screens, player, world, font.
package net.minecraft.client;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.profiler.Profiler;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft
{
    private static Minecraft theMinecraft;
    public static boolean guiEnabled = true;

    public GameSettings gameSettings = new GameSettings();
    public EntityClientPlayerMP thePlayer;
    public WorldClient theWorld;
    public GuiScreen currentScreen;
    public FontRenderer fontRenderer = new FontRenderer();
    public final Profiler mcProfiler = new Profiler();
    public TextureManager renderEngine = new TextureManager();
    /** Null when not in single player. */
    public IntegratedServer integratedServer;
    public int displayWidth = 854;
    public int displayHeight = 480;
    public boolean running = true;

    public Minecraft()
    {
        theMinecraft = this;
        RenderManager.instance.renderEngine = renderEngine;
    }

    public static Minecraft getMinecraft() { return theMinecraft; }

    public static boolean isGuiEnabled() { return guiEnabled; }

    public TextureManager getTextureManager() { return renderEngine; }

    public boolean isSingleplayer() { return integratedServer != null; }

    public IntegratedServer getIntegratedServer() { return integratedServer; }

    /** Closes the open screen and opens the given one (null for none) at the scaled size; as with Forge, GuiOpenEvent may replace it. */
    public void displayGuiScreen(GuiScreen screen)
    {
        // A null screen stays null, where the public client opens the main menu without a world or
        // the death screen for a dead player; the old screen also closes even when it is passed
        // again.
        GuiOpenEvent event = new GuiOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        screen = event.gui;
        if (currentScreen != null) currentScreen.onGuiClosed();
        currentScreen = screen;
        if (screen != null)
        {
            ScaledResolution res = new ScaledResolution(this, displayWidth, displayHeight);
            screen.setWorldAndResolution(this, res.getScaledWidth(), res.getScaledHeight());
        }
    }

    public void shutdown() { running = false; }
}
