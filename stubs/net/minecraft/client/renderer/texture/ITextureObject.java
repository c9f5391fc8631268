// Stand-in for Minecraft 1.12.2's ITextureObject.
package net.minecraft.client.renderer.texture;

public interface ITextureObject
{
    int func_110552_b();

    void func_174936_b(boolean blur, boolean mipmap);
}
