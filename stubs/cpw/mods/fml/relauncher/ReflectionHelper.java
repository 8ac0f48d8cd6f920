// Stand-in for FML's cpw.mods.fml.relauncher.ReflectionHelper: finds a declared field by any of its names.
package cpw.mods.fml.relauncher;

import java.lang.reflect.Field;
import java.util.Arrays;

public class ReflectionHelper
{
    public static class UnableToFindFieldException extends RuntimeException
    {
        public UnableToFindFieldException(String message)
        {
            super(message);
        }
    }

    /** The first declared field of the class found under any of the names, made accessible. */
    public static Field findField(Class<?> clazz, String... fieldNames)
    {
        for (String name : fieldNames)
        {
            try
            {
                Field f = clazz.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            }
            catch (NoSuchFieldException e)
            {
                // try the next name
            }
        }
        throw new UnableToFindFieldException("No field " + Arrays.toString(fieldNames) + " in " + clazz.getName());
    }
}
