// Stand-in for the GUI library's string list: 16 px rows of text over a dark backdrop.
package braridor.mclib.client.gui.framework.elements.list;

import java.util.Collection;
import java.util.function.Consumer;

import braridor.mclib.client.gui.framework.GuiTooltip;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public class GuiStringListElement extends GuiListElement<String>
{
    public GuiStringListElement(Minecraft mc, Consumer<String> callback)
    {
        super(mc, callback);
        this.scroll.scrollItemSize = 16;
    }

    // Replaces the rows; the first one (if any) becomes current.
    public void set(Collection<String> strings)
    {
        this.list.clear();
        this.list.addAll(strings);
        this.update();
        this.current = this.list.isEmpty() ? -1 : 0;
    }

    @Override
    public void draw(GuiTooltip tooltip, int mouseX, int mouseY, float partialTicks)
    {
        this.scroll.draw(0x88000000);
        super.draw(tooltip, mouseX, mouseY, partialTicks);
    }

    @Override
    public void drawElement(String element, int i, int x, int y, boolean hover)
    {
        if (this.current == i)
        {
            Gui.func_73734_a(x, y, x + this.scroll.w, y + this.scroll.scrollItemSize, 0x880088ff);
        }

        this.font.func_175063_a(element, x + 4, y + 4, hover ? 0xffffa0 : 0xffffff);
    }
}
