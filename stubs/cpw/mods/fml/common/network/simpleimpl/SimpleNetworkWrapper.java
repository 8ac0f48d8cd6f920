// Stand-in for FML's cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper: delivers messages in this process, through bytes.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.relauncher.Side;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.INetHandler;
import net.minecraft.server.MinecraftServer;

public class SimpleNetworkWrapper
{
    public final String channel;
    /** Handlers by "message class name@side"; public so a host can show what is registered. */
    public final Map<String, IMessageHandler> handlers = new HashMap<String, IMessageHandler>();

    public SimpleNetworkWrapper(String channel)
    {
        this.channel = channel;
    }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side)
    {
        handlers.put(message.getName() + "@" + side, newInstance(handler));
    }

    /** Server to client: the client player's connection receives it; a reply goes back to this player. */
    public void sendTo(IMessage message, EntityPlayerMP player)
    {
        Minecraft mc = Minecraft.getMinecraft();
        IMessage reply = deliver(message, mc == null || mc.thePlayer == null ? null : mc.thePlayer.sendQueue, Side.CLIENT);
        if (reply != null) deliver(reply, player.playerNetServerHandler, Side.SERVER);
    }

    /** Client to server: the server player named as the client player receives it; a reply goes back to the client. */
    public void sendToServer(IMessage message)
    {
        Minecraft mc = Minecraft.getMinecraft();
        INetHandler serverHandler = null;
        for (Object o : MinecraftServer.getServer().getConfigurationManager().playerEntityList)
        {
            EntityPlayerMP p = (EntityPlayerMP) o;
            if (p.getCommandSenderName().equals(mc.thePlayer.getCommandSenderName())) serverHandler = p.playerNetServerHandler;
        }
        IMessage reply = deliver(message, serverHandler, Side.SERVER);
        if (reply != null) deliver(reply, mc.thePlayer.sendQueue, Side.CLIENT);
    }

    private IMessage deliver(IMessage message, INetHandler netHandler, Side side)
    {
        IMessageHandler handler = handlers.get(message.getClass().getName() + "@" + side);
        if (handler == null)
        {
            FMLLog.warning("Channel %s: no %s handler for %s, dropped", channel, side, message.getClass().getName());
            return null;
        }
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        IMessage received = newInstance(message.getClass());
        received.fromBytes(buf);
        return handler.onMessage(received, new MessageContext(netHandler, side));
    }

    private static <T> T newInstance(Class<T> cls)
    {
        try
        {
            java.lang.reflect.Constructor<T> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new RuntimeException("Cannot create " + cls.getName(), e);
        }
    }
}
