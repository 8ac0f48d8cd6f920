// Stand-in for FML's cpw.mods.fml.common.registry.GameRegistry: items in a plain map keyed "modId:name".
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.item.Item;

public class GameRegistry
{
    public static final Map<String, Item> items = new HashMap<String, Item>();

    public static void registerItem(Item item, String name, String modId)
    {
        items.put(modId + ":" + name, item);
    }

    public static Item findItem(String modId, String name)
    {
        return items.get(modId + ":" + name);
    }
}
