// Stand-in for the GUI library's GuiElements: an ordered list of child elements.
package braridor.mclib.client.gui.framework.elements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import braridor.mclib.client.gui.framework.GuiTooltip;

public class GuiElements
{
    public List<GuiElement> elements = new ArrayList<GuiElement>();

    public void add(GuiElement... elements)
    {
        Collections.addAll(this.elements, elements);
    }

    public void resize()
    {
        for (GuiElement element : this.elements)
        {
            element.resize();
        }
    }

    // The first visible element that takes the click stops it.
    public boolean mouseClicked(int mouseX, int mouseY, int button)
    {
        for (GuiElement element : this.elements)
        {
            if (element.isVisible() && element.mouseClicked(mouseX, mouseY, button))
            {
                return true;
            }
        }

        return false;
    }

    public void draw(GuiTooltip tooltip, int mouseX, int mouseY, float partialTicks)
    {
        for (GuiElement element : this.elements)
        {
            if (element.isVisible())
            {
                element.draw(tooltip, mouseX, mouseY, partialTicks);
            }
        }
    }
}
