// Stand-in for Minecraft 1.12.2's Gui (no GL here).
package net.minecraft.client.gui;

public class Gui
{
    public static void func_73734_a(int left, int top, int right, int bottom, int color)
    {}

    protected void func_73733_a(int left, int top, int right, int bottom, int startColor, int endColor)
    {}

    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height)
    {}
}
