/*
 * Draws a vertically scrolling list of strings inside a ScrollArea with fixed-height rows. A click
 * either picks a row, which is reported to an optional listener, or grabs a 5-pixel scroll bar on
 * the right edge. The owner must forward clicks, releases, wheel events and draw calls. A drag
 * flag is set in mouseClicked, applied in every draw from the mouse position, and cleared in
 * mouseReleased.
 */
package braridor.skin_n_bones;

import java.util.ArrayList;
import java.util.List;

import braridor.mclib.client.gui.utils.ScrollArea;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class StringListPanel implements GuiInputListener
{
    public ScrollArea scrollArea;
    public IListListener listener;
    public List<String> items;
    /**
     * A value of -1 means nothing is selected. add() resets it to -1, while clear() leaves it
     * unchanged.
     */
    public int selectedIndex;
    
    public StringListPanel(IListListener listener)
    {
        this.scrollArea = new ScrollArea(20);
        this.items = new ArrayList<String>();
        this.selectedIndex = -1;
        this.listener = listener;
    }
    
    public void clear()
    {
        this.items.clear();
        // Zeroing scrollSize and then clamping pulls the scroll offset back into range for the now
        // empty list.
        this.scrollArea.scrollSize = 0;
        this.scrollArea.clamp();
    }
    
    public void add(String string)
    {
        this.items.add(string);
        // Content height is the item count times the row height; for example, 3 items with
        // scrollItemSize 20 give scrollSize 60.
        this.scrollArea.scrollSize = this.items.size() * this.scrollArea.scrollItemSize;
        this.scrollArea.clamp();
        this.selectedIndex = -1;
    }
    
    @Override
    public void mouseClicked(int x, int y, int button)
    {
        // The scroll bar only counts when the content is taller than the area; otherwise a click
        // near the right edge selects a row as usual.
        if (this.scrollArea.isInside(x, y))
        {
            /* Clicking on the scroll bar starts dragging it */
            if (x >= this.scrollArea.x + this.scrollArea.w - 5 && this.scrollArea.scrollSize > this.scrollArea.h)
            {
                this.scrollArea.dragging = true;
            }
            else
            {
                // Any other click maps to a row through getIndex. Results outside the list, such
                // as a click below the last item, are ignored.
                int i = this.scrollArea.getIndex(x, y);
                
                if (i >= 0 && i < this.items.size())
                {
                    // The listener runs before selectedIndex changes, so during the callback it
                    // still holds the previous selection.
                    if (this.listener != null)
                    {
                        this.listener.onItemSelected(this, i, this.items.get(i));
                    }
                    
                    this.selectedIndex = i;
                }
            }
        }
    }

    @Override
    public void mouseReleased(int x, int y, int state)
    {
        // Any release ends a drag, whatever the button or position.
        this.scrollArea.dragging = false;
    }
    
    public void scrollByWheel(int x, int y, int delta)
    {
        if (this.scrollArea.isInside(x, y))
        {
            // Integer division means deltas from -4 to 4 scroll nothing; a delta of 120 scrolls by
            // 24.
            this.scrollArea.scrollBy(delta / 5);
        }
    }

    @Override
    public void keyTyped(char typedChar, int keyCode)
    {   
    }
    
    @Override
    public void draw(int mouseX, int mouseY, float partialTicks)
    {
        Minecraft mc = Minecraft.func_71410_x();
        GuiScreen screen = mc.field_71462_r;
        FontRenderer font = mc.field_71466_p;
        
        // Item drawing is clipped to the area. The GL scissor test is switched off again before
        // the scroll bar is drawn.
        RenderUtils.scissor(this.scrollArea.x, this.scrollArea.y, this.scrollArea.w, this.scrollArea.h, screen.field_146294_l, screen.field_146295_m);
        
        int i = 0;
        
        for (String item : this.items)
        {
            int x = this.scrollArea.x;
            // Rows sit at scrollItemSize steps, shifted up by the scroll offset; for example, row
            // 2 with size 20 and scroll 15 starts 25 pixels below the area's top.
            int y = this.scrollArea.y + i * this.scrollArea.scrollItemSize - this.scrollArea.scroll;
            
            // Selected text is grey and other rows are white, and a translucent separator is drawn
            // just under each row.
            font.func_175063_a(item, x + 4, y + 7, i == this.selectedIndex ? 0xaaaaaa : 0xffffff);
            Gui.func_73734_a(x, y + this.scrollArea.scrollItemSize, x + this.scrollArea.w, y + this.scrollArea.scrollItemSize + 1, 0x66ffffff);
            
            i++;
        }
        
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        
        if (this.scrollArea.dragging)
        {
            // While dragging, the mouse's fraction down the area maps linearly onto the scrollable
            // range; with the mouse at mid-height, scrollSize 200 and h 100, the scroll becomes
            // 50.
            float offset = (float) (mouseY - this.scrollArea.y) / this.scrollArea.h;
            
            this.scrollArea.scroll = (int) (offset * (this.scrollArea.scrollSize - this.scrollArea.h));
            this.scrollArea.clamp();
        }
        
        if (this.scrollArea.scrollSize > this.scrollArea.h)
        {
            // The thumb sits at scroll divided by the maximum scroll, spread over the track minus
            // the thumb's height. This branch needs scrollSize greater than h, which keeps the
            // divisor positive.
            float offset = (float) this.scrollArea.scroll / (this.scrollArea.scrollSize - this.scrollArea.h);
            int x = this.scrollArea.x + this.scrollArea.w - 5;
            int sh = this.scrollArea.getScrollBar(40);
            int y = this.scrollArea.y + (int) (offset * (this.scrollArea.h - sh));
            
            Gui.func_73734_a(x, y, x + 5, y + sh, 0xffaaaaaa);
        }
    }
    
    /**
     * Callback for row clicks. It receives the panel, the clicked index and that item's string.
     */
    public static interface IListListener
    {
        public void onItemSelected(StringListPanel list, int index, String item);
    }
}
