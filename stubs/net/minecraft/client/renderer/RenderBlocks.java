// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.RenderBlocks: draws nothing, counts blocks and faces.
package net.minecraft.client.renderer;

import net.minecraft.block.Block;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;

public class RenderBlocks
{
    public IBlockAccess blockAccess;
    public boolean renderAllFaces;
    public boolean enableAO;
    public double renderMinX, renderMinY, renderMinZ, renderMaxX, renderMaxY, renderMaxZ;
    public int blocksRendered;
    public int facesRendered;

    public boolean renderBlockByRenderType(Block block, int x, int y, int z)
    {
        // Always reports success whatever the render type; the public method dispatches on it and
        // returns false when nothing is drawn.
        blocksRendered++;
        return true;
    }

    public void setRenderBoundsFromBlock(Block block)
    {
        renderMinX = block.minX; renderMinY = block.minY; renderMinZ = block.minZ;
        renderMaxX = block.maxX; renderMaxY = block.maxY; renderMaxZ = block.maxZ;
    }

    public void renderFaceYNeg(Block block, double x, double y, double z, IIcon icon) { facesRendered++; }
    public void renderFaceYPos(Block block, double x, double y, double z, IIcon icon) { facesRendered++; }
    public void renderFaceZNeg(Block block, double x, double y, double z, IIcon icon) { facesRendered++; }
    public void renderFaceZPos(Block block, double x, double y, double z, IIcon icon) { facesRendered++; }
    public void renderFaceXNeg(Block block, double x, double y, double z, IIcon icon) { facesRendered++; }
    public void renderFaceXPos(Block block, double x, double y, double z, IIcon icon) { facesRendered++; }
}
