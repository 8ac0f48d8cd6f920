// Stand-in for the LOTR mod's lotr.common.entity.npc.LOTREntityTree: tree type and its wood blocks.
package lotr.common.entity.npc;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class LOTREntityTree extends LOTREntityNPC {
    public static final Block[] WOOD_BLOCKS = { Blocks.log, Blocks.log, Blocks.log };
    public static final int[] WOOD_META = { 0, 1, 2 };

    public int treeType;

    public LOTREntityTree(World world) {
        super(world);
    }

    public int getTreeType() {
        return treeType;
    }
}
