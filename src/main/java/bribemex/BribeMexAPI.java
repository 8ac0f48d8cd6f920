package bribemex;

public class BribeMexAPI
{
    /**
     * "#RRGGBBAA" gives {r, g, b, a}; "#RRGGBB" takes the given alpha. Any other text gives
     * previous, or opaque white where that is null.
     */
    public static int[] parseHexColor(String text, int[] previous, int alpha)
    {
        if (text != null && text.matches("#[0-9a-fA-F]{6}([0-9a-fA-F]{2})?"))
        {
            int[] rgba = new int[] { 0, 0, 0, alpha };
            for (int i = 0; i * 2 + 1 < text.length(); ++i)
            {
                rgba[i] = Integer.parseInt(text.substring(i * 2 + 1, i * 2 + 3), 16);
            }
            return rgba;
        }
        return previous != null ? previous : new int[] { 255, 255, 255, 255 };
    }
}
