// Stand-in for the LOTR mod's lotr.client.gui.LOTRGuiHiredWarrior: a screen type only.
package lotr.client.gui;

public class LOTRGuiHiredWarrior extends LOTRGuiHireBase {
    public LOTRGuiHiredWarrior() {
        super();
    }
}
