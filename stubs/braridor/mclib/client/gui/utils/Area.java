// Stand-in for the GUI library's Area: a rectangle on screen.
package braridor.mclib.client.gui.utils;

public class Area
{
    public int x;
    public int y;
    public int w;
    public int h;

    public void set(int x, int y, int w, int h)
    {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public boolean isInside(int x, int y)
    {
        return x >= this.x && x < this.x + this.w && y >= this.y && y < this.y + this.h;
    }

    public int getX(float factor)
    {
        return this.x + (int) (this.w * factor);
    }

    public int getY(float factor)
    {
        return this.y + (int) (this.h * factor);
    }
}
