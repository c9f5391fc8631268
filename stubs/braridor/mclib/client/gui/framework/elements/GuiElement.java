// Stand-in for the GUI library's GuiElement: an area with child elements, layout, drawing and clicks.
package braridor.mclib.client.gui.framework.elements;

import braridor.mclib.client.gui.framework.GuiTooltip;
import braridor.mclib.client.gui.utils.Area;
import braridor.mclib.client.gui.utils.Resizer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;

public class GuiElement extends Gui
{
    public Minecraft mc;
    public FontRenderer font;
    public Area area = new Area();
    public GuiElements children = new GuiElements();
    private Resizer resizer;
    private boolean visible = true;

    public GuiElement(Minecraft mc)
    {
        this.mc = mc;
        this.font = mc.field_71466_p;
    }

    public Resizer resizer()
    {
        if (this.resizer == null)
        {
            this.resizer = new Resizer(this.area);
        }

        return this.resizer;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public boolean isVisible()
    {
        return this.visible;
    }

    public void toggleVisible()
    {
        this.visible = !this.visible;
    }

    // Places this element by its resizer, then its children.
    public void resize()
    {
        if (this.resizer != null)
        {
            this.resizer.apply();
        }

        this.children.resize();
    }

    public boolean mouseClicked(int mouseX, int mouseY, int button)
    {
        return this.children.mouseClicked(mouseX, mouseY, button);
    }

    public void draw(GuiTooltip tooltip, int mouseX, int mouseY, float partialTicks)
    {
        this.children.draw(tooltip, mouseX, mouseY, partialTicks);
    }
}
