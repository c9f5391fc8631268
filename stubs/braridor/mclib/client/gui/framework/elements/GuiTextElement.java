// Stand-in for the GUI library's GuiTextElement: a one-line text field that reports typed text.
package braridor.mclib.client.gui.framework.elements;

import java.util.function.Consumer;

import braridor.mclib.client.gui.framework.GuiTooltip;

import net.minecraft.client.Minecraft;

public class GuiTextElement extends GuiElement
{
    public String text = "";
    public int maxLength;
    public Consumer<String> callback;

    public GuiTextElement(Minecraft mc, int maxLength, Consumer<String> callback)
    {
        super(mc);
        this.maxLength = maxLength;
        this.callback = callback;
    }

    public void setText(String text)
    {
        this.text = text == null ? "" : text;
    }

    // The user's typing: backspace (key code 14) or a printable char, then the callback.
    public void keyTyped(char typedChar, int keyCode)
    {
        // This stub only deletes or appends at the end of the text, unlike the library's field,
        // which keeps a cursor and selection.
        if (keyCode == 14 && !this.text.isEmpty())
        {
            this.text = this.text.substring(0, this.text.length() - 1);
        }
        else if (typedChar >= ' ' && typedChar != 127 && this.text.length() < this.maxLength)
        {
            this.text += typedChar;
        }

        if (this.callback != null)
        {
            this.callback.accept(this.text);
        }
    }

    @Override
    public void draw(GuiTooltip tooltip, int mouseX, int mouseY, float partialTicks)
    {
        func_73734_a(this.area.x, this.area.y, this.area.x + this.area.w, this.area.y + this.area.h, 0xff000000);
        this.font.func_175063_a(this.text, this.area.x + 4, this.area.y + 6, 0xffffff);
    }
}
