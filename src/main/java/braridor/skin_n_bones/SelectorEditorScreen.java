/*
 * Edits SelectorManager.selectors in place, and the selector panel's rows stay in the same order
 * as that list. The chosen selector is copied into the widgets by loadSelectedFields. The text
 * fields send their edits back through the string responder, which tells them apart by the ids 0,
 * 1 and 2. Most edits call markChanged, and func_146281_b saves through SelectorManager.save only
 * when SelectorManager.changed is set. func_73866_w_ must lay out the widgets and rebuild both
 * lists before any rows exist to pick.
 */
package braridor.skin_n_bones;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiPageButtonList;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.config.GuiCheckBox;

/**
 * Editor for the entries of SelectorManager.selectors: lists them, edits the selected one's name,
 * type, NBT, animation and enabled flag, and reorders them.
 */
public class SelectorEditorScreen extends GuiScreen implements StringListPanel.IListListener, GuiPageButtonList.GuiResponder
{
    /**
     * IconButton texture positions are pixel coordinates into this image.
     */
    public static final ResourceLocation texture = new ResourceLocation("skin_n_bones:textures/gui/animations.png");

    public StringListPanel selectorList;
    public GuiTextField nameField;
    public GuiTextField typeField;
    public StringListPanel animationList;
    public GuiTextField nbtField;
    public IconButton addButton;
    public IconButton removeButton;
    public IconButton moveUpButton;
    public IconButton moveDownButton;
    public GuiCheckBox enabledCheckBox;
    /**
     * Null until a row is picked or a selector is added; the name, type and NBT fields, the
     * checkbox and the animation list are drawn only while it is set.
     */
    public AnimationSelector selectedSelector;

    @Override
    public void onItemSelected(StringListPanel list, int i, String item)
    {
        // Both panels report here, and the list argument tells which one sent the event. Picking a
        // row in the animation list stores that name as the chosen selector's animation.
        if (list == this.selectorList)
        {
            // Row i maps straight to SelectorManager.selectors index i because reloadLists builds
            // the rows in list order.
            this.selectedSelector = SelectorManager.selectors.get(i);
            this.loadSelectedFields();
        }
        else if (list == this.animationList && this.selectedSelector != null)
        {
            this.selectedSelector.animation = item;
            this.selectedSelector.markChanged();
        }
    }

    @Override
    public void func_175321_a(int id, boolean value)
    {}

    @Override
    public void func_175320_a(int id, float value)
    {}

    @Override
    public void func_175319_a(int id, String value)
    {
        if (this.selectedSelector == null)
        {
            return;
        }

        // Ids match those given to the fields in the constructor.
        if (id == 0)
        {
            this.selectedSelector.name = value;
            // The label uses the same format as reloadLists; for example, a type of * and a name
            // of run give the row text * "run".
            this.selectorList.items.set(selectorList.selectedIndex, String.format("%s \"%s\"", this.selectedSelector.type, this.selectedSelector.name));
        }
        else if (id == 1)
        {
            this.selectedSelector.type = value;
            this.selectorList.items.set(selectorList.selectedIndex, String.format("%s \"%s\"", this.selectedSelector.type, this.selectedSelector.name));
        }
        else if (id == 2)
        {
            try
            {
                // An empty field gives an empty compound. Text that fails to parse leaves the
                // previous nbt in place, while markChanged below still runs.
                this.selectedSelector.nbt = value.isEmpty() ? new NBTTagCompound() : JsonToNBT.func_180713_a(value);
            }
            catch (Exception e)
            {}
        }

        this.selectedSelector.markChanged();
    }

    /**
     * Widgets are created once with zero geometry and placed in func_73866_w_, so the same
     * instances and their text survive each new layout.
     */
    public SelectorEditorScreen()
    {
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;

        this.selectorList = new StringListPanel(this);
        this.animationList = new StringListPanel(this);

        this.nameField = new GuiTextField(0, font, 0, 0, 0, 0);
        this.nameField.func_175207_a(this);
        this.nameField.func_146203_f(80);

        this.typeField = new GuiTextField(1, font, 0, 0, 0, 0);
        this.typeField.func_175207_a(this);
        this.typeField.func_146203_f(80);

        this.nbtField = new GuiTextField(2, font, 0, 0, 0, 0);
        this.nbtField.func_175207_a(this);
        // The limit is far above the 80 of the name and type fields because the field holds a
        // whole compound in text form.
        this.nbtField.func_146203_f(2048);

        // Each icon's hover image sits 16 pixels below its normal one. The move arrows are 8
        // pixels tall, so the down arrow starts at y 8 with its hover image at 24.
        this.addButton = new IconButton(0, 0, 0, texture).setTexturePos(96, 0).setHoverPos(96, 16);
        this.removeButton = new IconButton(0, 0, 0, texture).setTexturePos(112, 0).setHoverPos(112, 16);
        this.moveUpButton = new IconButton(0, 0, 0, texture).setTexturePos(176, 0).setHoverPos(176, 16);
        this.moveDownButton = new IconButton(0, 0, 0, texture).setTexturePos(176, 8).setHoverPos(176, 24);
        this.enabledCheckBox = new GuiCheckBox(0, 0, 0, "Is enabled?", false);
    }

    @Override
    public boolean func_73868_f()
    {
        return false;
    }

    @Override
    public void func_146281_b()
    {
        // Nothing is written when no change was flagged.
        if (SelectorManager.changed)
        {
            SelectorManager.save();
        }
    }

    @Override
    public void func_73866_w_()
    {
        // w is the width of the left column that holds the selector list and its buttons.
        int w = 120;

        this.selectorList.scrollArea.set(10, 30, w, this.field_146295_m - 40);

        RenderUtils.place(this.addButton, 10 + w - 40 + 2, 7);
        RenderUtils.place(this.removeButton, 10 + w - 20 + 2, 7);
        // The up and down buttons are 16 by 8 each and stack at y 7 and 15, together taking the
        // height of one 16-pixel icon left of add.
        RenderUtils.place(this.moveUpButton, 10 + w - 60 + 2, 7, 16, 8);
        RenderUtils.place(this.moveDownButton, 10 + w - 60 + 2, 15, 16, 8);

        // Clearing first stops repeated layouts from adding the same buttons twice.
        this.field_146292_n.clear();
        this.field_146292_n.add(this.addButton);
        this.field_146292_n.add(this.removeButton);
        this.field_146292_n.add(this.moveUpButton);
        this.field_146292_n.add(this.moveDownButton);

        // Splits the space right of the column, less the gaps, between the name and type fields.
        // With field_146294_l at 400, half is (400 - 40 - 120) / 2 = 120, so name spans x 140 to
        // 260 and type spans 270 to 390; the NBT field below spans 140 to 390.
        int half = (this.field_146294_l - 40 - w) / 2;

        this.animationList.scrollArea.set(w + 20, 120, 100, this.field_146295_m - 130);
        RenderUtils.place(this.nameField, w + 20, 30, half, 20);
        RenderUtils.place(this.typeField, w + 20 + half + 10, 30, half, 20);
        RenderUtils.place(this.nbtField, w + 20, 70, this.field_146294_l - 30 - w, 20);
        RenderUtils.place(this.enabledCheckBox, w + 140, 120);

        this.reloadLists();
    }

    /**
     * Rebuilds both panels from current data and records the rows that match the chosen selector
     * and its animation; with nothing chosen, both selections end at -1.
     */
    private void reloadLists()
    {
        this.selectorList.clear();
        int selectedIndex = -1;
        int i = 0;
        int c = SelectorManager.selectors.size();

        for (; i < c; i++)
        {
            AnimationSelector selector = SelectorManager.selectors.get(i);
            String label = String.format("%s \"%s\"", selector.type, selector.name);

            if (selector == this.selectedSelector)
            {
                selectedIndex = i;
            }

            this.selectorList.add(label);
        }
        this.selectorList.selectedIndex = selectedIndex;
        // The offset is the row index times the row height, bringing the selected row to the top.
        this.selectorList.scrollArea.scrollTo(this.selectorList.selectedIndex * this.selectorList.scrollArea.scrollItemSize);

        this.animationList.clear();
        selectedIndex = -1;

        i = 0;

        // Rows follow the iteration order of the animations map, and i counts them so it matches
        // the row index.
        for (AnimationManager.AnimationEntry entry : AnimationManager.INSTANCE.animations.values())
        {
            if (this.selectedSelector != null && entry.animation.name.equals(this.selectedSelector.animation))
            {
                selectedIndex = i;
            }

            this.animationList.add(entry.animation.name);

            i++;
        }
        this.animationList.selectedIndex = selectedIndex;
        this.animationList.scrollArea.scrollTo(this.animationList.selectedIndex * this.animationList.scrollArea.scrollItemSize);

        this.loadSelectedFields();
    }

    private void loadSelectedFields()
    {
        // With nothing chosen, the fields keep whatever they last showed; they are hidden anyway.
        if (this.selectedSelector == null)
        {
            return;
        }

        // Reset first so a selector whose animation is not listed shows no highlighted row.
        this.animationList.selectedIndex = -1;

        for (int i = 0; i < this.animationList.items.size(); i++)
        {
            if (this.animationList.items.get(i).equals(this.selectedSelector.animation))
            {
                this.animationList.selectedIndex = i;
                break;
            }
        }

        this.nameField.func_146180_a(this.selectedSelector.name);
        this.nameField.func_146196_d();

        this.typeField.func_146180_a(this.selectedSelector.type);
        this.typeField.func_146196_d();

        // toString gives the text form that the id 2 handler parses back with JsonToNBT.
        this.nbtField.func_146180_a(this.selectedSelector.nbt.toString());
        this.nbtField.func_146196_d();

        this.enabledCheckBox.setIsChecked(this.selectedSelector.enabled);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException
    {
        // c and index are read before any branch acts, so they describe the list as it was when
        // the button was pressed.
        int c = this.selectorList.items.size();
        int index = this.selectorList.selectedIndex;

        if (button == this.addButton)
        {
            // The new selector goes at the end and becomes the chosen one, so reloadLists
            // highlights the new last row.
            AnimationSelector selector = new AnimationSelector("", "*");

            SelectorManager.selectors.add(selector);
            this.selectedSelector = selector;
            this.reloadLists();
        }
        else if (button == this.removeButton && c > 0)
        {
            // Guards against selectedIndex being -1 when no row is chosen.
            if (index >= 0 && index < c)
            {
                SelectorManager.selectors.remove(index);
                // The removed selector is flagged before the reference is cleared, since
                // afterwards there is nothing left to call it on.
                this.selectedSelector.markChanged();
                this.selectedSelector = null;
                this.reloadLists();
            }
        }
        else if (button == this.moveUpButton && c >= 2 && index > 0)
        {
            this.swapSelectors(index, index - 1);
        }
        else if (button == this.moveDownButton && c >= 2 && index < c - 1)
        {
            this.swapSelectors(index, index + 1);
        }
        else if (button == this.enabledCheckBox)
        {
            this.selectedSelector.enabled = this.enabledCheckBox.isChecked();
            this.selectedSelector.markChanged();
        }
    }

    /**
     * Moves the entry by removing it and reinserting it at target, which swaps two adjacent
     * entries: index 2 and target 1 turn [A, B, C] into [A, C, B]. The scroll offset is saved
     * because reloadLists scrolls to the chosen row, and it is restored afterwards so the view
     * stays put.
     */
    private void swapSelectors(int index, int target)
    {
        int scroll = this.selectorList.scrollArea.scroll;

        SelectorManager.selectors.add(target, SelectorManager.selectors.remove(index));
        this.reloadLists();
        // Set directly so the moved row stays highlighted even if it is not the chosen selector.
        this.selectorList.selectedIndex = target;
        this.selectorList.scrollArea.scrollTo(scroll);

        // Every selector is flagged because the order of the whole list changed.
        for (AnimationSelector selector : SelectorManager.selectors)
        {
            selector.markChanged();
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        // Both lists see every click; the remaining controls take clicks only while a selector is
        // chosen.
        this.selectorList.mouseClicked(mouseX, mouseY, mouseButton);
        this.animationList.mouseClicked(mouseX, mouseY, mouseButton);

        if (this.selectedSelector != null)
        {
            this.nameField.func_146192_a(mouseX, mouseY, mouseButton);
            this.typeField.func_146192_a(mouseX, mouseY, mouseButton);
            this.nbtField.func_146192_a(mouseX, mouseY, mouseButton);

            if (this.enabledCheckBox.func_146116_c(this.field_146297_k, mouseX, mouseY))
            {
                this.func_146284_a(this.enabledCheckBox);
            }
        }

        // The superclass handles field_146292_n, which routes presses of the icon buttons into
        // func_146284_a.
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state)
    {
        this.selectorList.mouseReleased(mouseX, mouseY, state);

        if (this.selectedSelector != null)
        {
            this.animationList.mouseReleased(mouseX, mouseY, state);
        }

        super.func_146286_b(mouseX, mouseY, state);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException
    {
        super.func_73869_a(typedChar, keyCode);

        if (this.selectedSelector != null)
        {
            // All three fields get the key; a GuiTextField acts only when it has focus.
            this.nameField.func_146201_a(typedChar, keyCode);
            this.typeField.func_146201_a(typedChar, keyCode);
            this.nbtField.func_146201_a(typedChar, keyCode);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        // The background is drawn first so the labels and widgets appear on top of it.
        this.func_146276_q_();

        this.field_146289_q.func_175063_a("Selectors", 10, 12, 0xffffff);
        this.selectorList.draw(mouseX, mouseY, partialTicks);

        if (this.selectedSelector != null)
        {
            this.field_146289_q.func_175063_a("Animations", this.animationList.scrollArea.x + 1, this.animationList.scrollArea.y - 12, 0xcccccc);
            this.animationList.draw(mouseX, mouseY, partialTicks);

            this.field_146289_q.func_175063_a("Name", this.nameField.field_146209_f, this.nameField.field_146210_g - 12, 0xcccccc);
            this.nameField.func_146194_f();

            this.field_146289_q.func_175063_a("Type", this.typeField.field_146209_f, this.typeField.field_146210_g - 12, 0xcccccc);
            this.typeField.func_146194_f();

            this.field_146289_q.func_175063_a("NBT data", this.nbtField.field_146209_f, this.nbtField.field_146210_g - 12, 0xcccccc);
            this.nbtField.func_146194_f();

            this.enabledCheckBox.func_191745_a(this.field_146297_k, mouseX, mouseY, partialTicks);
        }

        // The superclass draws the icon buttons last, above the lists.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
