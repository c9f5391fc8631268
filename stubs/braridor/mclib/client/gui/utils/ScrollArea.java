// Stand-in for the GUI library's ScrollArea: a vertically scrolled area of equal rows.
package braridor.mclib.client.gui.utils;

import net.minecraft.client.gui.Gui;

public class ScrollArea extends Area
{
    public int scrollItemSize;
    public int scrollSize;
    public int scroll;
    public boolean dragging;

    public ScrollArea(int itemSize)
    {
        this.scrollItemSize = itemSize;
    }

    public int getIndex(int x, int y)
    {
        return this.isInside(x, y) ? (y - this.y + this.scroll) / this.scrollItemSize : -1;
    }

    public void clamp()
    {
        this.scroll = this.scrollSize <= this.h ? 0 : Math.max(0, Math.min(this.scroll, this.scrollSize - this.h));
    }

    public void scrollBy(int amount)
    {
        this.scrollTo(this.scroll + amount);
    }

    public void scrollTo(int scroll)
    {
        this.scroll = scroll;
        this.clamp();
    }

    public int getScrollBar(int min)
    {
        return Math.min(this.h, Math.max(min, (int) ((float) this.h / this.scrollSize * this.h)));
    }

    public void draw(int color)
    {
        Gui.func_73734_a(this.x, this.y, this.x + this.w, this.y + this.h, color);
    }
}
