// Stand-in for Minecraft 1.12.2's TextureUtil (no GL).
package net.minecraft.client.renderer.texture;

public class TextureUtil
{
    public static void func_147942_a(int textureId)
    {}
}
