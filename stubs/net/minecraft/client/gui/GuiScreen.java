// Stand-in for Minecraft 1.12.2's GuiScreen: click dispatch, Esc closes.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui
{
    public Minecraft field_146297_k;
    public int field_146294_l, field_146295_m;
    public List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
    public FontRenderer field_146289_q;

    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        for (GuiButton button : this.field_146292_n)
        {
            button.func_191745_a(this.field_146297_k, mouseX, mouseY, partialTicks);
        }
    }

    protected void func_73869_a(char typedChar, int keyCode) throws IOException
    {
        if (keyCode == 1)
        {
            this.field_146297_k.func_147108_a(null);
        }
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        if (mouseButton != 0)
        {
            return;
        }

        for (int i = 0; i < this.field_146292_n.size(); i++)
        {
            GuiButton button = this.field_146292_n.get(i);

            if (button.func_146116_c(this.field_146297_k, mouseX, mouseY))
            {
                // Unlike Minecraft, no press sound plays and no Forge action-performed events fire
                // around this call.
                this.func_146284_a(button);
            }
        }
    }

    protected void func_146286_b(int mouseX, int mouseY, int state)
    {}

    protected void func_146284_a(GuiButton button) throws IOException
    {}

    public void func_146280_a(Minecraft mc, int width, int height)
    {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.field_146292_n.clear();
        this.func_73866_w_();
    }

    public void func_73866_w_()
    {}

    public void func_146281_b()
    {}

    public boolean func_73868_f()
    {
        return true;
    }

    /**
     * Draws nothing here; Minecraft's version fills the screen with a dark gradient, or the dirt
     * background when no world is loaded.
     */
    public void func_146276_q_()
    {}
}
