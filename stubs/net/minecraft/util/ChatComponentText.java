// Stand-in for Minecraft 1.7.10's net.minecraft.util.ChatComponentText: a plain text component.
package net.minecraft.util;

public class ChatComponentText extends ChatComponentStyle
{
    private final String text;

    public ChatComponentText(String text)
    {
        this.text = text;
    }

    public String getUnformattedTextForChat() { return text; }
}
