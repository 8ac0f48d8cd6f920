// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.Tessellator: draws nothing, counts vertices and draws.
package net.minecraft.client.renderer;

public class Tessellator
{
    public static final Tessellator instance = new Tessellator();

    public int vertexCount;
    public int drawCount;

    public void startDrawingQuads() {}
    public void setTranslation(double x, double y, double z) {}
    public void setBrightness(int brightness) {}
    public void setColorOpaque_F(float r, float g, float b) {}
    public void setColorOpaque_I(int color) {}
    public void setColorRGBA(int r, int g, int b, int a) {}
    public void addVertex(double x, double y, double z) { vertexCount++; }
    public void addVertexWithUV(double x, double y, double z, double u, double v) { vertexCount++; }

    public int draw()
    {
        // Never checks for a matching startDrawingQuads; the public draw throws when not
        // tessellating.
        drawCount++;
        return 0;
    }
}
