// Stand-in for Minecraft 1.12.2's SimpleTexture: counter ids, no GL.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class SimpleTexture implements ITextureObject
{
    private static int lastId;

    /**
     * A counter gives ids; Minecraft generates a GL texture id.
     */
    private final int glTextureId = ++lastId;
    public boolean blur;
    public boolean mipmap;

    public SimpleTexture(ResourceLocation location)
    {}

    @Override
    public int func_110552_b()
    {
        return this.glTextureId;
    }

    @Override
    public void func_174936_b(boolean blur, boolean mipmap)
    {
        this.blur = blur;
        this.mipmap = mipmap;
    }
}
