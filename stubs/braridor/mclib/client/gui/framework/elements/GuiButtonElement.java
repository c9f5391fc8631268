// Stand-in for the GUI library's GuiButtonElement: wraps a game button and calls back when it is clicked.
package braridor.mclib.client.gui.framework.elements;

import java.util.function.Consumer;

import braridor.mclib.client.gui.framework.GuiTooltip;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.client.config.GuiCheckBox;

public class GuiButtonElement<T extends GuiButton> extends GuiElement
{
    public T button;
    public Consumer<GuiButtonElement<T>> callback;

    public GuiButtonElement(Minecraft mc, T button, Consumer<GuiButtonElement<T>> callback)
    {
        super(mc);
        this.button = button;
        this.callback = callback;
        this.area.set(button.field_146128_h, button.field_146129_i, button.field_146120_f, button.field_146121_g);
    }

    public static GuiButtonElement<GuiCheckBox> checkbox(Minecraft mc, String label, boolean checked, Consumer<GuiButtonElement<GuiCheckBox>> callback)
    {
        return new GuiButtonElement<GuiCheckBox>(mc, new GuiCheckBox(0, 0, 0, label, checked), callback);
    }

    public static GuiButtonElement<GuiButton> button(Minecraft mc, String label, Consumer<GuiButtonElement<GuiButton>> callback)
    {
        return new GuiButtonElement<GuiButton>(mc, new GuiButton(0, 0, 0, 100, 20, label), callback);
    }

    @Override
    public void resize()
    {
        super.resize();
        this.button.field_146128_h = this.area.x;
        this.button.field_146129_i = this.area.y;
        this.button.field_146120_f = this.area.w;
        this.button.field_146121_g = this.area.h;
    }

    // A hit presses the button (a checkbox toggles), then the callback runs.
    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button)
    {
        // No click sound is played in this stub, unlike the library's button element, which plays
        // the button's press sound when it is hit.
        if (this.button.func_146116_c(this.mc, mouseX, mouseY))
        {
            if (this.callback != null)
            {
                this.callback.accept(this);
            }

            return true;
        }

        return false;
    }

    @Override
    public void draw(GuiTooltip tooltip, int mouseX, int mouseY, float partialTicks)
    {
        this.button.func_191745_a(this.mc, mouseX, mouseY, partialTicks);
    }
}
