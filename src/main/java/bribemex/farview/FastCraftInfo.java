/*
 * Holds the FastCraft detection flags and reads the internal data object out of a FastCraft long
 * hash map by reflection. It also picks the ChunkIterator that matches the map class
 * FastCraftHelper chose.
 */
package bribemex.farview;

import java.lang.reflect.Field;

import bribemex.BribeMex;

import net.minecraft.util.LongHashMap;

public class FastCraftInfo
{
    /**
     * Found on the first call and cached; later calls reuse it.
     */
    private static Field field_internaldata;

    public static boolean hasFastcraft;
    public static boolean version125;
    public static boolean useFastCraft = true;

    /**
     * Searches the map class for a field named a whose type is the version-specific data class. If
     * none is found, or any reflection step fails, the stack trace is printed and a
     * RuntimeException is thrown instead of returning null.
     */
    public static final Object getInternData(LongHashMap map)
    {
        Object instance = null;

        try
        {
            if(field_internaldata == null)
            {
                // version125 selects which of the two data class names is looked up.
                Class internalDataClazz = Class.forName(version125 ? "fastcraft.aV" : "fastcraft.aU"), mapClazz = Class.forName("fastcraft.X");
                String internaldataFieldName = "a";
                for(Field field : mapClazz.getDeclaredFields())
                {
                    if(internaldataFieldName.equals(field.getName()) && internalDataClazz.equals(field.getType()))
                    {
                        field.setAccessible(true);
                        field_internaldata = field;
                        break;
                    }
                }
            }

            instance = field_internaldata.get(map);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        if(instance == null)
        {
            throw new RuntimeException("Could'nt find FastCraft Field internaldata in fastcraft.FastLongHashMap");
        }

        return instance;
    }

    /**
     * FastCraft takes precedence when present and enabled, then hodgepodge, then the MET map.
     */
    public static final ChunkIterator getChunkIterator(LongHashMap chunkMap)
    {
        return (hasFastcraft && useFastCraft) ? new ChunkIteratorFC(chunkMap) : (BribeMex.hodgepodge ? new ChunkIteratorFastUtil(chunkMap) : new ChunkIteratorMET(chunkMap));
    }
}
