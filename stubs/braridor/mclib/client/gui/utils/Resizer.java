// Stand-in for the GUI library's resizer: places an area at an offset from a parent or sibling area.
package braridor.mclib.client.gui.utils;

public class Resizer
{
    public Area area;
    public Area base;
    public int x;
    public int y;
    public int w;
    public int h;
    public float fx;
    public float fy;

    public Resizer(Area area)
    {
        this.area = area;
    }

    public Resizer parent(Area base)
    {
        this.base = base;
        return this;
    }

    public Resizer relative(Resizer other)
    {
        this.base = other.area;
        return this;
    }

    public Resizer set(int x, int y, int w, int h)
    {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        return this;
    }

    public Resizer x(float factor, int offset)
    {
        this.fx = factor;
        this.x = offset;
        return this;
    }

    public Resizer y(float factor, int offset)
    {
        this.fy = factor;
        this.y = offset;
        return this;
    }

    public void apply()
    {
        this.area.set(this.base.getX(this.fx) + this.x, this.base.getY(this.fy) + this.y, this.w, this.h);
    }
}
