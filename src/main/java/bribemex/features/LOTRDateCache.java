package bribemex.features;

import java.util.Calendar;

/**
 * Today's date for LOTR's holidays, read from the calendar once a minute instead of on every
 * tick.
 */
public class LOTRDateCache
{
    public static int month;
    public static int day;
    private static long nextUpdate;

    public static void updateDates()
    {
        long now = System.currentTimeMillis();
        if (now < nextUpdate) return;
        nextUpdate = now + 60000L;
        Calendar calendar = Calendar.getInstance();
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }
}
