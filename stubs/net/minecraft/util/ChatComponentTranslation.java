// Stand-in for Minecraft 1.7.10's net.minecraft.util.ChatComponentTranslation: a key and arguments, translated through StatCollector.
package net.minecraft.util;

public class ChatComponentTranslation extends ChatComponentStyle
{
    private final String key;
    private final Object[] formatArgs;

    public ChatComponentTranslation(String key, Object... args)
    {
        this.key = key;
        this.formatArgs = args;
    }

    public String getKey() { return key; }
    public String getUnformattedTextForChat()
    {
        Object[] args = new Object[formatArgs.length];
        for (int i = 0; i < args.length; i++)
        {
            // Component arguments become plain text and lose their styles, which the real class
            // keeps.
            args[i] = formatArgs[i] instanceof IChatComponent ? ((IChatComponent) formatArgs[i]).getUnformattedText() : formatArgs[i];
        }
        return StatCollector.translateToLocalFormatted(key, args);
    }
}
