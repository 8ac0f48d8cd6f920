// Stand-in for FML's cpw.mods.fml.common.network.simpleimpl.MessageContext: the receiving side and its net handler.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;
import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;

/**
 * Stores the receiving side and handler; getServerHandler casts, so a client handler throws
 * ClassCastException.
 */
public class MessageContext
{
    public final Side side;
    private final INetHandler netHandler;

    public MessageContext(INetHandler handler, Side side)
    {
        this.netHandler = handler;
        this.side = side;
    }

    public NetHandlerPlayServer getServerHandler()
    {
        return (NetHandlerPlayServer) netHandler;
    }
}
