// Stand-in for the morph mod's morph editor: its registered panels, the current one and the edited morph.
package braridor.metamorph.client.gui.editor;

import java.util.ArrayList;
import java.util.List;

import braridor.mclib.client.gui.framework.GuiTooltip;
import braridor.mclib.client.gui.framework.elements.GuiElement;
import braridor.metamorph.api.morphs.AbstractMorph;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public abstract class GuiAbstractMorph<T extends AbstractMorph> extends GuiElement
{
    public T morph;
    public List<GuiMorphPanel> panels = new ArrayList<GuiMorphPanel>();
    public GuiMorphPanel defaultPanel;
    public GuiMorphPanel view;

    public GuiAbstractMorph(Minecraft mc)
    {
        super(mc);
    }

    // The icon (texture, tooltip and two UV pairs) only matters for the tab buttons, not drawn here.
    public void registerPanel(GuiMorphPanel panel, ResourceLocation texture, String tooltip, int x, int y, int activeX, int activeY)
    {
        this.panels.add(panel);
    }

    public void setPanel(GuiMorphPanel panel)
    {
        this.view = panel;
    }

    public abstract boolean canEdit(AbstractMorph morph);

    public void startEdit(T morph)
    {
        this.morph = morph;

        for (GuiMorphPanel panel : this.panels)
        {
            panel.fillData(morph);
        }

        this.setPanel(this.defaultPanel);
    }

    public void finishEdit()
    {}

    @Override
    public void resize()
    {
        super.resize();

        // Every panel covers the whole editor.
        for (GuiMorphPanel panel : this.panels)
        {
            panel.area.set(this.area.x, this.area.y, this.area.w, this.area.h);
            panel.resize();
        }
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button)
    {
        return this.view != null && this.view.mouseClicked(mouseX, mouseY, button) || super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void draw(GuiTooltip tooltip, int mouseX, int mouseY, float partialTicks)
    {
        super.draw(tooltip, mouseX, mouseY, partialTicks);
        this.drawMorph(mouseX, mouseY, partialTicks);

        if (this.view != null)
        {
            this.view.draw(tooltip, mouseX, mouseY, partialTicks);
        }
    }

    protected abstract void drawMorph(int mouseX, int mouseY, float partialTicks);
}
