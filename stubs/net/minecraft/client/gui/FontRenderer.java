// Stand-in for Minecraft 1.12.2's FontRenderer: 6 px per char, no drawing.
package net.minecraft.client.gui;

public class FontRenderer
{
    public int func_175063_a(String text, float x, float y, int color)
    {
        return (int) x + this.func_78256_a(text);
    }

    public int func_78256_a(String text)
    {
        return text == null ? 0 : text.length() * 6;
    }
}
