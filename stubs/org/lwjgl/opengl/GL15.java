// Stand-in for LWJGL OpenGL's GL15: counter buffer ids, no-op calls.
package org.lwjgl.opengl;

import java.nio.FloatBuffer;

/**
 * Ids count up from 1; other calls are no-ops.
 */
public class GL15
{
    public static final int GL_ARRAY_BUFFER = 0x8892;
    public static final int GL_ELEMENT_ARRAY_BUFFER = 0x8893;
    public static final int GL_DYNAMIC_DRAW = 0x88E8;

    private static int lastBuffer;

    public static int glGenBuffers()
    {
        return ++lastBuffer;
    }

    public static void glBindBuffer(int target, int buffer)
    {}

    public static void glBufferData(int target, FloatBuffer data, int usage)
    {}

    public static void glDeleteBuffers(int buffer)
    {}
}
