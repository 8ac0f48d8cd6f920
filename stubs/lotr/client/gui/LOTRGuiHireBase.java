// Stand-in for the LOTR mod's lotr.client.gui.LOTRGuiHireBase: a screen type only.
package lotr.client.gui;

import net.minecraft.client.gui.GuiScreen;

public class LOTRGuiHireBase extends GuiScreen {
    public LOTRGuiHireBase() {
        super();
    }
}
