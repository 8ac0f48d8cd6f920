package bribemex.client;

public class LOTRGuiElements
{
    /**
     * Keeps HUD elements inside the screen, whatever their configured position and scale.
     */
    public static boolean autoAdjust = true;

    /**
     * The offset counts from the start, or with flip from the end. With center the extent passed
     * is already the half, so the start is the extent: offset 10 into a half of 200 gives 210, or
     * 190 with flip.
     */
    public static int getPosition(int offset, int extent, boolean flip, boolean center)
    {
        return flip ? extent - offset : (center ? extent : 0) + offset;
    }
}
