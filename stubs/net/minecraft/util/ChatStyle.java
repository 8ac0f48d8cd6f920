// Stand-in for Minecraft 1.7.10's net.minecraft.util.ChatStyle: only a colour.
package net.minecraft.util;

public class ChatStyle
{
    private EnumChatFormatting color;

    public ChatStyle setColor(EnumChatFormatting color)
    {
        this.color = color;
        return this;
    }

    public EnumChatFormatting getColor() { return color; }

    public String getFormattingCode()
    {
        // Colour only; there is no bold, italic or parent style.
        return color == null ? "" : color.toString();
    }
}
