// Stand-in for Minecraft 1.7.10's net.minecraft.util.IChatComponent: only the members this mod calls.
package net.minecraft.util;

import java.util.List;

public interface IChatComponent
{
    ChatStyle getChatStyle();
    IChatComponent appendSibling(IChatComponent sibling);
    List<IChatComponent> getSiblings();
    String getUnformattedTextForChat();
    String getUnformattedText();
    String getFormattedText();
}
