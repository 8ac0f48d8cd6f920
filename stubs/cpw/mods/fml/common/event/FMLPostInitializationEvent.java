// Stand-in for FML's cpw.mods.fml.common.event.FMLPostInitializationEvent: the post-init lifecycle step, no data.
package cpw.mods.fml.common.event;

public class FMLPostInitializationEvent
{
}
