// Stand-in for Minecraft 1.7.10's net.minecraft.client.gui.FontRenderer: 6 px per character, records what it draws.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer
{
    public int FONT_HEIGHT = 9;
    /** Strings drawn, in order. */
    public final List<Drawn> drawn = new ArrayList<Drawn>();

    public static class Drawn
    {
        public final String text;
        public final int x, y, color;

        public Drawn(String text, int x, int y, int color)
        {
            this.text = text; this.x = x; this.y = y; this.color = color;
        }

        @Override
        public String toString() { return text + "@" + x + "," + y; }
    }

    /** Formatting codes ("§x") count 0. */
    public int getStringWidth(String text)
    {
        if (text == null) return 0;
        int width = 0;
        // Each visible character counts 6 px, where the public renderer reads glyph widths from
        // its font texture.
        for (int i = 0; i < text.length(); i++)
        {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) i++;
            else width += 6;
        }
        return width;
    }

    /** Wraps on spaces (and newlines) to the width; a word wider than the width gets its own line. */
    public List<String> listFormattedStringToWidth(String text, int width)
    {
        List<String> lines = new ArrayList<String>();
        for (String paragraph : text.split("\n", -1))
        {
            String line = "";
            for (String word : paragraph.split(" ", -1))
            {
                String candidate = line.isEmpty() ? word : line + " " + word;
                // Over-wide words stay whole; the public renderer cuts them.
                if (line.isEmpty() || getStringWidth(candidate) <= width) line = candidate;
                else
                {
                    lines.add(line);
                    line = word;
                }
            }
            lines.add(line);
        }
        return lines;
    }

    public int drawStringWithShadow(String text, int x, int y, int color)
    {
        return drawString(text, x, y, color);
    }

    public int drawString(String text, int x, int y, int color)
    {
        drawn.add(new Drawn(text, x, y, color));
        return x + getStringWidth(text);
    }
}
