// Stand-in for the GUI library's GuiListElement: a scrolled list of rows; clicking a row picks it.
package braridor.mclib.client.gui.framework.elements.list;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import braridor.mclib.client.gui.framework.GuiTooltip;
import braridor.mclib.client.gui.framework.elements.GuiElement;
import braridor.mclib.client.gui.utils.ScrollArea;

import net.minecraft.client.Minecraft;

public abstract class GuiListElement<T> extends GuiElement
{
    public List<T> list = new ArrayList<T>();
    public ScrollArea scroll = new ScrollArea(20);
    public int current = -1;
    public Consumer<T> callback;

    public GuiListElement(Minecraft mc, Consumer<T> callback)
    {
        super(mc);
        this.callback = callback;
    }

    public void add(T element)
    {
        this.list.add(element);
        this.update();
    }

    public void update()
    {
        this.scroll.scrollSize = this.list.size() * this.scroll.scrollItemSize;
        this.scroll.clamp();
    }

    public void setCurrent(T element)
    {
        this.current = this.list.indexOf(element);
    }

    @Override
    public void resize()
    {
        super.resize();
        this.scroll.set(this.area.x, this.area.y, this.area.w, this.area.h);
        this.scroll.clamp();
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button)
    {
        int index = this.scroll.getIndex(mouseX, mouseY);

        if (index < 0 || index >= this.list.size())
        {
            return this.scroll.isInside(mouseX, mouseY);
        }

        this.current = index;

        if (this.callback != null)
        {
            this.callback.accept(this.list.get(index));
        }

        return true;
    }

    @Override
    public void draw(GuiTooltip tooltip, int mouseX, int mouseY, float partialTicks)
    {
        int hover = this.scroll.getIndex(mouseX, mouseY);

        for (int i = 0; i < this.list.size(); i++)
        {
            int y = this.scroll.y + i * this.scroll.scrollItemSize - this.scroll.scroll;

            if (y + this.scroll.scrollItemSize > this.scroll.y && y < this.scroll.y + this.scroll.h)
            {
                this.drawElement(this.list.get(i), i, this.scroll.x, y, i == hover);
            }
        }
    }

    public abstract void drawElement(T element, int i, int x, int y, boolean hover);
}
