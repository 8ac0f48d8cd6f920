// Stand-in for the LOTR mod's lotr.client.model.LOTRModelHalfTroll: a plain biped model.
package lotr.client.model;

import net.minecraft.client.model.ModelBiped;

public class LOTRModelHalfTroll extends ModelBiped {
    public LOTRModelHalfTroll() {
        super();
    }

    public LOTRModelHalfTroll(float scale) {
        super(scale);
    }
}
