// Stand-in for Minecraft 1.7.10's net.minecraft.server.MinecraftServer: the last one created is the server; plain settings.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.NetworkSystem;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.world.WorldServer;

public class MinecraftServer
{
    private static MinecraftServer mcServer;

    /**
     * A list here, where the real server holds an array of worlds.
     */
    public final List<WorldServer> worldServers = new ArrayList<WorldServer>();
    public boolean singlePlayer;
    public String serverOwner;
    public boolean flightAllowed;
    public boolean serverRunning = true;
    private final ServerConfigurationManager configManager = new ServerConfigurationManager();
    private final NetworkSystem networkSystem = new NetworkSystem();

    public MinecraftServer()
    {
        mcServer = this;
    }

    public static MinecraftServer getServer() { return mcServer; }

    /** The world whose provider has the dimension, else the first. */
    public WorldServer worldServerForDimension(int dimension)
    {
        for (WorldServer world : worldServers)
        {
            if (world.provider.dimensionId == dimension) return world;
        }
        return worldServers.isEmpty() ? null : worldServers.get(0);
    }

    public ServerConfigurationManager getConfigurationManager() { return configManager; }

    /** The network system. */
    public NetworkSystem func_147137_ag() { return networkSystem; }

    public boolean isSinglePlayer() { return singlePlayer; }
    public String getServerOwner() { return serverOwner; }
    public boolean isFlightAllowed() { return flightAllowed; }
    public boolean isServerRunning() { return serverRunning; }
}
