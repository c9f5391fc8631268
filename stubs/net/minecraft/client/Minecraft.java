// Stand-in for Minecraft 1.12.2's Minecraft client: one shared instance.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.SimpleReloadableResourceManager;

public class Minecraft
{
    private static Minecraft instance;

    public TextureManager field_71446_o = new TextureManager();
    public GuiScreen field_71462_r;
    public FontRenderer field_71466_p = new FontRenderer();
    public int field_71443_c = 854, field_71440_d = 480;
    private final SimpleReloadableResourceManager resourceManager = new SimpleReloadableResourceManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();

    /**
     * Made on first call in this stub; in Minecraft the game's constructor sets the instance and
     * this only returns it.
     */
    public static Minecraft func_71410_x()
    {
        if (instance == null)
        {
            instance = new Minecraft();
        }

        return instance;
    }

    public void func_147108_a(GuiScreen screen)
    {
        if (this.field_71462_r != null)
        {
            this.field_71462_r.func_146281_b();
        }

        this.field_71462_r = screen;

        if (screen != null)
        {
            // Fixed 427 by 240 here, where Minecraft computes the size from the window's scaled
            // resolution.
            screen.func_146280_a(this, 427, 240);
        }
    }

    public IResourceManager func_110442_L()
    {
        return this.resourceManager;
    }

    public ItemRenderer func_175597_ag()
    {
        return this.itemRenderer;
    }
}
