// Stand-in for the LOTR mod's lotr.common.entity.LOTRMountFunctions: only the members the mod calls.
package lotr.common.entity;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class LOTRMountFunctions {
    public static boolean isPlayerControlledMount(EntityLivingBase mount) {
        return mount.riddenByEntity instanceof EntityPlayer;
    }
}
