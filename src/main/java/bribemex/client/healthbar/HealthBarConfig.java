package bribemex.client.healthbar;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.regex.Pattern;

import net.minecraft.item.Item;
import net.minecraftforge.common.config.Property;

public class HealthBarConfig
{
    public static final Pattern hexcolorPattern = Pattern.compile("#[0-9a-fA-F]{8}");

    /**
     * Reads "modid:item:meta" into {Item, Integer}. Text it can't read, or an item that isn't
     * registered, sets the property back to its default and gives the item and meta passed in.
     */
    public static Object[] parseIcon(Property property, Item item, int meta)
    {
        String[] parts = property.getString().split(":");
        if (parts.length == 3)
        {
            Item found = GameRegistry.findItem(parts[0], parts[1]);
            try
            {
                if (found != null)
                {
                    return new Object[] { found, Integer.parseInt(parts[2]) };
                }
            }
            catch (NumberFormatException e)
            {
            }
        }
        property.setToDefault();
        return new Object[] { item, meta };
    }
}
