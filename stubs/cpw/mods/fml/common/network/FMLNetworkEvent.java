// Stand-in for FML's cpw.mods.fml.common.network.FMLNetworkEvent: only the client's connected-to-server event.
package cpw.mods.fml.common.network;

import cpw.mods.fml.common.eventhandler.Event;
import net.minecraft.network.NetworkManager;

public class FMLNetworkEvent extends Event
{
    /**
     * No connection type or local flag, unlike FML's event.
     */
    public static class ClientConnectedToServerEvent extends FMLNetworkEvent
    {
        public final NetworkManager manager;

        public ClientConnectedToServerEvent()
        {
            this(null);
        }

        public ClientConnectedToServerEvent(NetworkManager manager)
        {
            this.manager = manager;
        }
    }
}
