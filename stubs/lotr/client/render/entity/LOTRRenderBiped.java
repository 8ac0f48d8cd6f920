// Stand-in for the LOTR mod's lotr.client.render.entity.LOTRRenderBiped: only the members the mod calls.
package lotr.client.render.entity;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderBiped;

public class LOTRRenderBiped extends RenderBiped {
    public LOTRRenderBiped(ModelBiped model, float shadowSize) {
        super(model, shadowSize);
    }

    public float getHeldItemYTranslation() {
        return 0.1875F;
    }
}
