// Stand-in for LWJGL 2's org.lwjgl.opengl.GL11: the constants and calls this mod uses, all no-ops.
package org.lwjgl.opengl;

public class GL11
{
    public static final int GL_LIGHTING = 0x0B50;
    public static final int GL_ALPHA_TEST = 0x0BC0;
    public static final int GL_TEXTURE_2D = 0x0DE1;

    public static void glPushMatrix() {}
    public static void glPopMatrix() {}
    public static void glTranslatef(float x, float y, float z) {}
    public static void glRotatef(float angle, float x, float y, float z) {}
    public static void glScalef(float x, float y, float z) {}
    public static void glEnable(int cap) {}
    public static void glDisable(int cap) {}
    public static void glColor3f(float r, float g, float b) {}
    public static void glColor4f(float r, float g, float b, float a) {}
}
