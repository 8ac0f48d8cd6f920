// Stand-in for Minecraft 1.7.10's net.minecraft.block.material.Material: solid and replaceable flags.
package net.minecraft.block.material;

/**
 * Keeps only solid and replaceable; the public Material also tracks opacity, liquids, burning and
 * piston mobility.
 */
public class Material
{
    public static final Material air = new Material(false, true);
    public static final Material rock = new Material(true, false);
    public static final Material ground = new Material(true, false);
    public static final Material grass = new Material(true, false);
    public static final Material wood = new Material(true, false);
    public static final Material leaves = new Material(true, false);
    public static final Material tnt = new Material(true, false);
    public static final Material water = new Material(false, true);
    public static final Material plants = new Material(false, false);
    public static final Material fire = new Material(false, true);

    private final boolean solid;
    private final boolean replaceable;

    public Material(boolean solid, boolean replaceable)
    {
        this.solid = solid;
        this.replaceable = replaceable;
    }

    public boolean isSolid() { return solid; }
    public boolean isReplaceable() { return replaceable; }
}
