// Stand-in for the LOTR mod's lotr.client.render.entity.LOTRRandomSkins: picks one of a few skins by entity UUID.
package lotr.client.render.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class LOTRRandomSkins {
    public final String skinPath;
    public int skinCount = 4;

    public LOTRRandomSkins(String path) {
        this.skinPath = path;
    }

    public static LOTRRandomSkins loadSkinsList(String path) {
        return new LOTRRandomSkins(path);
    }

    public ResourceLocation getRandomSkin(Entity entity) {
        int n = Math.floorMod(entity.getUniqueID().hashCode(), skinCount);
        return new ResourceLocation(skinPath + "/" + n + ".png");
    }
}
