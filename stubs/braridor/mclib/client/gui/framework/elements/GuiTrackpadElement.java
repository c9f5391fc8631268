// Stand-in for the GUI library's GuiTrackpadElement: a labelled number within limits.
package braridor.mclib.client.gui.framework.elements;

import java.util.function.Consumer;

import braridor.mclib.client.gui.framework.GuiTooltip;

import net.minecraft.client.Minecraft;

public class GuiTrackpadElement extends GuiElement
{
    public String label;
    public float value;
    public float min = Float.NEGATIVE_INFINITY;
    public float max = Float.POSITIVE_INFINITY;
    public boolean integer;
    public Consumer<Float> callback;

    public GuiTrackpadElement(Minecraft mc, String label, Consumer<Float> callback)
    {
        super(mc);
        this.label = label;
        this.callback = callback;
    }

    public void setLimit(float min, float max, boolean integer)
    {
        this.min = min;
        this.max = max;
        this.integer = integer;
    }

    // Clamps to the limits; integer pads drop the fraction.
    public void setValue(float value)
    {
        this.value = Math.min(Math.max(value, this.min), this.max);

        if (this.integer)
        {
            this.value = (int) this.value;
        }
    }

    // The user's input (a drag or typed number): sets the value, then the callback.
    public void setValueByUser(float value)
    {
        this.setValue(value);

        if (this.callback != null)
        {
            this.callback.accept(this.value);
        }
    }

    @Override
    public void draw(GuiTooltip tooltip, int mouseX, int mouseY, float partialTicks)
    {
        func_73734_a(this.area.x, this.area.y, this.area.x + this.area.w, this.area.y + this.area.h, 0xff000000);
        this.font.func_175063_a(this.label + ": " + (this.integer ? String.valueOf((int) this.value) : String.valueOf(this.value)), this.area.x + 4, this.area.y + 6, 0xffffff);
    }
}
