/*
 * Opens the mod's one network channel, named by the mod id, and registers its four message types
 * with the fixed discriminators 0 to 3.
 */
package bribemex.network;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import bribemex.BribeMex;

public class NetworkHandler
{
    public static final SimpleNetworkWrapper networkWrapper = NetworkRegistry.INSTANCE.newSimpleChannel(BribeMex.MODID);

    /**
     * The side names where each message is handled: the first two on the server, the last two on
     * the client. Both ends must pair the same ids with the same classes, so an id must not change
     * on one side only.
     */
    public static void init()
    {
        networkWrapper.registerMessage(SyncThrowableSpearPacket.Handler.class, SyncThrowableSpearPacket.class, 0, Side.SERVER);
        networkWrapper.registerMessage(SyncUnitTrackingModePacket.Handler.class, SyncUnitTrackingModePacket.class, 1, Side.SERVER);
        networkWrapper.registerMessage(SyncConquestDecayPacket.Handler.class, SyncConquestDecayPacket.class, 2, Side.CLIENT);
        networkWrapper.registerMessage(UpdateAvailablePacket.Handler.class, UpdateAvailablePacket.class, 3, Side.CLIENT);
    }
}
