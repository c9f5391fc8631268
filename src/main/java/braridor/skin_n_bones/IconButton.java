/*
 * Draws a 16 by 16 button as a region of a texture: the region at tx, ty normally and the one at
 * hx, hy while the mouse is over it. Both setters return the button so they can be chained after
 * construction, and both positions stay 0, 0 until set.
 */
package braridor.skin_n_bones;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

/**
 * A button drawn as an icon of its size from a texture, at another spot of it while hovered.
 */
@SideOnly(Side.CLIENT)
public class IconButton extends GuiButton
{
    public ResourceLocation texture;
    public int tx;
    public int ty;
    public int hx;
    public int hy;

    public IconButton(int id, int x, int y, ResourceLocation texture)
    {
        super(id, x, y, 16, 16, "");
        this.texture = texture;
    }

    public IconButton setTexturePos(int x, int y)
    {
        this.tx = x;
        this.ty = y;

        return this;
    }

    public IconButton setHoverPos(int x, int y)
    {
        this.hx = x;
        this.hy = y;

        return this;
    }

    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks)
    {
        // When field_146125_m is false nothing is drawn and no hover test is made.
        if (!this.field_146125_m)
        {
            return;
        }

        // The box is half-open. For a button at x 10 with width 16, mouseX 25 counts as hover and
        // 26 does not.
        boolean hover = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;

        Minecraft.func_71410_x().field_71446_o.func_110577_a(this.texture);
        // Resets the colour to opaque white so a tint left over from earlier drawing does not
        // colour the icon.
        GL11.glColor4f(1, 1, 1, 1);
        this.func_73729_b(this.field_146128_h, this.field_146129_i, hover ? this.hx : this.tx, hover ? this.hy : this.ty, this.field_146120_f, this.field_146121_g);
    }
}
