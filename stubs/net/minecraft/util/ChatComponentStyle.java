// Stand-in for Minecraft 1.7.10's net.minecraft.util.ChatComponentStyle: style plus siblings.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;

public abstract class ChatComponentStyle implements IChatComponent
{
    protected List<IChatComponent> siblings = new ArrayList<IChatComponent>();
    private ChatStyle style = new ChatStyle();

    public ChatStyle getChatStyle() { return style; }

    public IChatComponent appendSibling(IChatComponent sibling)
    {
        // Unlike the real class, the sibling's style gets no parent here, so it does not inherit
        // this component's colour.
        siblings.add(sibling);
        return this;
    }

    public List<IChatComponent> getSiblings() { return siblings; }

    public String getUnformattedText()
    {
        StringBuilder sb = new StringBuilder(getUnformattedTextForChat());
        for (IChatComponent c : siblings) sb.append(c.getUnformattedText());
        return sb.toString();
    }

    public String getFormattedText()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(style.getFormattingCode()).append(getUnformattedTextForChat()).append(EnumChatFormatting.RESET);
        for (IChatComponent c : siblings) sb.append(c.getFormattedText());
        return sb.toString();
    }

    @Override
    public String toString() { return getUnformattedText(); }
}
