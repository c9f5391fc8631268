// Stand-in for Minecraft 1.12.2's GuiTextField: focus, typing, responder.
package net.minecraft.client.gui;

public class GuiTextField extends Gui
{
    private final int id;
    public int field_146209_f, field_146210_g, field_146218_h, field_146219_i;
    private String text = "";
    private int maxStringLength = 32;
    private int cursorPosition;
    private boolean isFocused;
    private GuiPageButtonList.GuiResponder guiResponder;

    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height)
    {
        this.id = id;
        this.field_146209_f = x;
        this.field_146210_g = y;
        this.field_146218_h = width;
        this.field_146219_i = height;
    }

    public void func_175207_a(GuiPageButtonList.GuiResponder responder)
    {
        this.guiResponder = responder;
    }

    public void func_146180_a(String text)
    {
        this.text = text.length() > this.maxStringLength ? text.substring(0, this.maxStringLength) : text;
        this.cursorPosition = this.text.length();
    }

    public void func_146203_f(int length)
    {
        this.maxStringLength = length;

        if (this.text.length() > length)
        {
            this.text = this.text.substring(0, length);
        }
    }

    public void func_146196_d()
    {
        this.cursorPosition = 0;
    }

    public boolean func_146192_a(int mouseX, int mouseY, int mouseButton)
    {
        boolean inside = mouseX >= this.field_146209_f && mouseX < this.field_146209_f + this.field_146218_h && mouseY >= this.field_146210_g && mouseY < this.field_146210_g + this.field_146219_i;

        this.isFocused = inside;

        if (inside && mouseButton == 0)
        {
            // Places the cursor at a fixed 6 pixels per character; Minecraft measures the text
            // with the font renderer.
            this.cursorPosition = Math.min(this.text.length(), Math.max(0, mouseX - this.field_146209_f - 4) / 6);
        }

        return inside;
    }

    /**
     * Only backspace and printable characters are handled; Minecraft also handles arrows, Home,
     * End, Delete and Ctrl shortcuts.
     */
    public boolean func_146201_a(char typedChar, int keyCode)
    {
        boolean backspace = keyCode == 14;
        int at = this.cursorPosition;

        if (!this.isFocused || !backspace && (typedChar == 167 || typedChar < ' ' || typedChar == 127))
        {
            return false;
        }

        if (backspace && this.text.isEmpty())
        {
            return true;
        }

        if (backspace)
        {
            this.text = this.text.substring(0, Math.max(0, at - 1)) + this.text.substring(at);
            this.cursorPosition = Math.max(0, at - 1);
        }
        else if (this.text.length() < this.maxStringLength)
        {
            this.text = this.text.substring(0, at) + typedChar + this.text.substring(at);
            this.cursorPosition++;
        }

        if (this.guiResponder != null)
        {
            this.guiResponder.func_175319_a(this.id, this.text);
        }

        return true;
    }

    /**
     * Empty; Minecraft advances the cursor blink counter each tick.
     */
    public void func_146194_f()
    {}
}
