// Stand-in for the GUI library's GuiDrawable: an element that only runs a draw callback.
package braridor.mclib.client.gui.utils;

import java.util.function.Consumer;

import braridor.mclib.client.gui.framework.GuiTooltip;
import braridor.mclib.client.gui.framework.elements.GuiElement;

import net.minecraft.client.Minecraft;

public class GuiDrawable extends GuiElement
{
    public Consumer<GuiTooltip> callback;

    public GuiDrawable(Consumer<GuiTooltip> callback)
    {
        super(Minecraft.func_71410_x());
        this.callback = callback;
    }

    @Override
    public void draw(GuiTooltip tooltip, int mouseX, int mouseY, float partialTicks)
    {
        this.callback.accept(tooltip);
    }
}
