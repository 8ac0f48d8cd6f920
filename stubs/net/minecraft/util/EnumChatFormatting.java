// Stand-in for Minecraft 1.7.10's net.minecraft.util.EnumChatFormatting: colour codes, toString gives the "§x" code.
package net.minecraft.util;

public enum EnumChatFormatting
{
    GRAY('7'), GOLD('6'), RED('c'), YELLOW('e'), WHITE('f'), RESET('r');

    private final char code;

    EnumChatFormatting(char code)
    {
        this.code = code;
    }

    @Override
    public String toString()
    {
        return "\u00a7" + code;
    }
}
