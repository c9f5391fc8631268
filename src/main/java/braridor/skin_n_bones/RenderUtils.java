/*
 * Static helpers that write a button's or text field's position and size fields directly, and that
 * turn a rectangle given in screen units into a GL scissor box.
 */
package braridor.skin_n_bones;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class RenderUtils
{
    public static void place(GuiButton button, int x, int y)
    {
        button.field_146128_h = x;
        button.field_146129_i = y;
    }

    public static void place(GuiButton button, int x, int y, int w, int h)
    {
        place(button, x, y);
        button.field_146120_f = w;
        button.field_146121_g = h;
    }

    public static void place(GuiTextField field, int x, int y, int w, int h)
    {
        field.field_146209_f = x;
        field.field_146210_g = y;
        field.field_146218_h = w;
        field.field_146219_i = h;
    }

    /**
     * Clips drawing to a rectangle given in screen units; GL counts window pixels from the bottom.
     * The caller turns GL_SCISSOR_TEST off again.
     */
    public static void scissor(int x, int y, int w, int h, int screenWidth, int screenHeight)
    {
        Minecraft mc = Minecraft.func_71410_x();
        // Scales by mc.field_71443_c over screenWidth, multiplying before the integer division.
        // With field_71443_c 854, field_71440_d 480 and a screen of 427 by 240, the box x 10, y
        // 20, w 100, h 50 gives sx 20, sy (240 - 20 - 50) * 480 / 240 = 340, and a size of 200 by
        // 100.
        int sx = x * mc.field_71443_c / screenWidth;
        // Flips y by measuring from the rectangle's bottom edge, screenHeight - y - h.
        int sy = (screenHeight - y - h) * mc.field_71440_d / screenHeight;

        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        GL11.glScissor(sx, sy, w * mc.field_71443_c / screenWidth, h * mc.field_71440_d / screenHeight);
    }
}
