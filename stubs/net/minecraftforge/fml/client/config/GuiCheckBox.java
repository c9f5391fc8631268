// Stand-in for Forge's GuiCheckBox: toggles when clicked.
package net.minecraftforge.fml.client.config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

public class GuiCheckBox extends GuiButton
{
    private boolean isChecked;

    public GuiCheckBox(int id, int x, int y, String displayString, boolean isChecked)
    {
        super(id, x, y, 13 + Minecraft.func_71410_x().field_71466_p.func_78256_a(displayString), 11, displayString);
        this.isChecked = isChecked;
    }

    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY)
    {
        if (super.func_146116_c(mc, mouseX, mouseY))
        {
            this.isChecked = !this.isChecked;

            return true;
        }

        return false;
    }

    public boolean isChecked()
    {
        return this.isChecked;
    }

    public void setIsChecked(boolean isChecked)
    {
        this.isChecked = isChecked;
    }
}
