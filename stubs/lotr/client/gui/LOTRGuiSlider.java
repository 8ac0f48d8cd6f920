// Stand-in for the LOTR mod's lotr.client.gui.LOTRGuiSlider: a button type only.
package lotr.client.gui;

import net.minecraft.client.gui.GuiButton;

public class LOTRGuiSlider extends GuiButton {
    public LOTRGuiSlider(int id, int x, int y, int width, int height, String text) {
        super(id, x, y, width, height, text);
    }
}
