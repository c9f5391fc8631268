// Stand-in for Minecraft 1.12.2's TextureManager: a private map, never empty.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureManager
{
    private final Map<ResourceLocation, ITextureObject> mapTextureObjects = new HashMap<ResourceLocation, ITextureObject>();

    public TextureManager()
    {
        this.func_110577_a(new ResourceLocation("missingno"));
    }

    /**
     * Registers without loading or GL binding, unlike Minecraft.
     */
    public void func_110577_a(ResourceLocation location)
    {
        this.mapTextureObjects.computeIfAbsent(location, SimpleTexture::new);
    }

    public ITextureObject func_110581_b(ResourceLocation location)
    {
        return this.mapTextureObjects.get(location);
    }
}
