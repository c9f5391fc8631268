// Stand-in for Minecraft 1.12.2's GlStateManager (no GL here).
package net.minecraft.client.renderer;

public class GlStateManager
{
    public static void func_179114_b(float angle, float x, float y, float z)
    {}
}
