// Stand-in for LWJGL OpenGL's GL11: real constants, no-op methods.
package org.lwjgl.opengl;

import java.nio.FloatBuffer;

/**
 * Every method body is empty, so nothing is drawn or changed, whereas LWJGL passes each call to
 * OpenGL.
 */
public class GL11
{
    public static final int GL_TRIANGLES = 0x4, GL_FLOAT = 0x1406, GL_VERTEX_ARRAY = 0x8074, GL_NORMAL_ARRAY = 0x8075, GL_TEXTURE_COORD_ARRAY = 0x8078, GL_TEXTURE_2D = 0xDE1,
        GL_TEXTURE_MAG_FILTER = 0x2800, GL_TEXTURE_MIN_FILTER = 0x2801, GL_TEXTURE_WRAP_S = 0x2802, GL_TEXTURE_WRAP_T = 0x2803, GL_CLAMP = 0x2900, GL_REPEAT = 0x2901,
        GL_NEAREST = 0x2600, GL_LINEAR = 0x2601, GL_NEAREST_MIPMAP_NEAREST = 0x2700, GL_LINEAR_MIPMAP_LINEAR = 0x2703, GL_SCISSOR_TEST = 0xC11, GL_BLEND = 0xBE2;

    public static void glPushMatrix()
    {}

    public static void glPopMatrix()
    {}

    public static void glTranslatef(float a, float b, float c)
    {}

    public static void glRotatef(float a, float b, float c, float d)
    {}

    public static void glScalef(float a, float b, float c)
    {}

    public static void glMultMatrix(FloatBuffer a)
    {}

    public static void glEnable(int a)
    {}

    public static void glDisable(int a)
    {}

    public static void glScissor(int a, int b, int c, int d)
    {}

    public static void glColor4f(float a, float b, float c, float d)
    {}

    public static void glTexParameteri(int a, int b, int c)
    {}

    public static void glTexParameterf(int a, int b, float c)
    {}

    public static void glDrawArrays(int a, int b, int c)
    {}

    public static void glEnableClientState(int a)
    {}

    public static void glDisableClientState(int a)
    {}

    public static void glVertexPointer(int a, int b, int c, long d)
    {}

    public static void glNormalPointer(int a, int b, long c)
    {}

    public static void glTexCoordPointer(int a, int b, int c, long d)
    {}
}
