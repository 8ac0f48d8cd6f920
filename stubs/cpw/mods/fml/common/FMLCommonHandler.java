// Stand-in for FML's cpw.mods.fml.common.FMLCommonHandler: the FML event bus and the side, a plain settable field.
package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

public class FMLCommonHandler
{
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    private final EventBus bus = new EventBus();
    /** The side this process plays; the host sets CLIENT for a client run. */
    public Side side = Side.SERVER;

    public static FMLCommonHandler instance()
    {
        return INSTANCE;
    }

    public EventBus bus()
    {
        return bus;
    }

    public Side getSide()
    {
        return side;
    }

}
