// Stand-in for FML's cpw.mods.fml.common.event.FMLServerStartedEvent: the server-started lifecycle step, no data.
package cpw.mods.fml.common.event;

public class FMLServerStartedEvent
{
}
