// Stand-in for the LOTR mod's lotr.common.fac.LOTRAlignmentValues: only the members the mod calls.
package lotr.common.fac;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ChatComponentTranslation;

public class LOTRAlignmentValues {
    public static void notifyAlignmentNotHighEnough(EntityPlayer player, float alignmentRequired, LOTRFaction faction) {
        player.addChatMessage(new ChatComponentTranslation("chat.lotr.insufficientAlignment",
            new Object[] { alignmentRequired, faction.factionName() }));
    }
}
