// Stand-in for FML's cpw.mods.fml.client.FMLClientHandler: the client's connection, a plain settable field.
package cpw.mods.fml.client;

import net.minecraft.network.NetworkManager;

public class FMLClientHandler
{
    private static final FMLClientHandler INSTANCE = new FMLClientHandler();

    /** The client's connection to the server; the host or a test sets it. */
    public NetworkManager clientToServerNetworkManager;

    public static FMLClientHandler instance()
    {
        return INSTANCE;
    }

    public NetworkManager getClientToServerNetworkManager()
    {
        return clientToServerNetworkManager;
    }
}
