/*
 * Lists the actor's mesh names and edits the ActionEntry stored for the selected mesh in
 * editor.userConfig.groups, using a text field, five checkboxes and a trackpad. fillData fills the
 * list and picks the first mesh. pick copies the stored entry, or a fresh default, into the
 * widgets without writing anything. Each widget callback goes through edit, which writes into the
 * stored entry, creates it only at that point, and then calls editor.updateMorph. The mesh field
 * is the state that pick and edit share, so a mesh that is never changed gets no entry in the
 * config.
 */
package braridor.skin_n_bones;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import braridor.mclib.client.gui.framework.GuiTooltip;
import braridor.mclib.client.gui.framework.elements.GuiButtonElement;
import braridor.mclib.client.gui.framework.elements.GuiTextElement;
import braridor.mclib.client.gui.framework.elements.GuiTrackpadElement;
import braridor.mclib.client.gui.framework.elements.list.GuiStringListElement;
import braridor.mclib.utils.resources.RLUtils;
import braridor.metamorph.client.gui.editor.GuiMorphPanel;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.client.config.GuiCheckBox;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

/**
 * Edits the texture settings (ActionEntry) of each mesh of the morph's actor. Entries live in the
 * editor's userConfig.groups, keyed by mesh name.
 */
@SideOnly(Side.CLIENT)
public class GuiMeshesPanel extends GuiMorphPanel<AnimatedMorph, GuiAnimatedMorphEditor>
{
    public GuiStringListElement meshes;
    public GuiTextElement texture;
    public GuiButtonElement<GuiCheckBox> filter;
    public GuiButtonElement<GuiCheckBox> mipmap;
    public GuiButtonElement<GuiCheckBox> blur;
    public GuiButtonElement<GuiCheckBox> clamp;
    public GuiButtonElement<GuiCheckBox> repeat;
    public GuiTrackpadElement anisotropy;

    /** Selected mesh, null when the actor has none */
    public String mesh;

    public GuiMeshesPanel(Minecraft mc, GuiAnimatedMorphEditor editor)
    {
        super(mc, editor);

        // Clicking a row calls pick, which only loads values into the widgets; nothing is written
        // until a widget changes.
        this.meshes = new GuiStringListElement(mc, (name) -> this.pick(name));
        // Empty text clears the texture, so the mesh falls back to its default one.
        this.texture = new GuiTextElement(mc, 200, (str) -> this.edit((e) -> e.texture = str.isEmpty() ? null : RLUtils.create(str)));
        // The checkbox stores a GL filter constant rather than a boolean: checked gives GL_LINEAR
        // and unchecked gives GL_NEAREST. pick shows it as checked only when the value is
        // GL_LINEAR.
        this.filter = this.checkbox("Linear filter", (e, v) -> e.filter = v ? GL11.GL_LINEAR : GL11.GL_NEAREST);
        this.mipmap = this.checkbox("Mipmap", (e, v) -> e.mipmap = v);
        this.blur = this.checkbox("Blur", (e, v) -> e.blur = v);
        this.clamp = this.checkbox("Clamp", (e, v) -> e.clamp = v);
        this.repeat = this.checkbox("Repeat", (e, v) -> e.repeat = v);
        this.anisotropy = new GuiTrackpadElement(mc, "Anisotropy", (v) -> this.edit((e) -> e.anisotropy = v.intValue()));
        // Keeps anisotropy between 0 and 16, and intValue in the callback drops any fraction, so a
        // trackpad value of 3.7 is stored as 3.
        this.anisotropy.setLimit(0, 16, true);

        this.meshes.resizer().parent(this.area).set(10, 25, 110, 150);
        this.texture.resizer().parent(this.area).set(0, 25, 105, 20).x(1F, -115);
        // Each control below is placed relative to the one above it, 25 under the text field and
        // then 16 per row, so moving the field moves the whole column.
        this.filter.resizer().relative(this.texture.resizer()).set(0, 25, 105, 11);
        this.mipmap.resizer().relative(this.filter.resizer()).set(0, 16, 105, 11);
        this.blur.resizer().relative(this.mipmap.resizer()).set(0, 16, 105, 11);
        this.clamp.resizer().relative(this.blur.resizer()).set(0, 16, 105, 11);
        this.repeat.resizer().relative(this.clamp.resizer()).set(0, 16, 105, 11);
        this.anisotropy.resizer().relative(this.repeat.resizer()).set(0, 16, 105, 20);

        this.children.add(this.meshes, this.texture, this.filter, this.mipmap, this.blur, this.clamp, this.repeat, this.anisotropy);
    }

    private GuiButtonElement<GuiCheckBox> checkbox(String label, BiConsumer<ActionEntry, Boolean> setter)
    {
        // Builds an unchecked checkbox. Its click reads the button's new checked state and,
        // through edit, passes it to setter along with the selected mesh's entry.
        return GuiButtonElement.checkbox(this.mc, label, false, (b) -> this.edit((e) -> setter.accept(e, b.button.isChecked())));
    }

    @Override
    public void fillData(AnimatedMorph morph)
    {
        super.fillData(morph);

        List<String> names = new ArrayList<String>();

        // Adds one name per actor part, in the parts' order, so the first listed mesh is
        // parts.get(0).
        for (BobjGroupRenderer part : morph.animator.actor.parts)
        {
            names.add(part.name);
        }

        this.meshes.set(names);
        // An actor with no parts leaves mesh null, and edit then ignores every widget change.
        this.pick(names.isEmpty() ? null : names.get(0));
    }

    /**
     * Shows the picked mesh's entry, or a default one when it has none yet.
     */
    public void pick(String name)
    {
        // Only reads the map. A missing entry is not put into it here, so browsing meshes leaves
        // the config unchanged.
        ActionEntry entry = this.editor.userConfig.groups.get(name);

        this.mesh = name;

        if (entry == null)
        {
            // This throwaway default shows ActionEntry's initial values and is dropped once the
            // widgets are set.
            entry = new ActionEntry();
        }

        // A null texture shows as empty text, matching the text callback, which turns empty text
        // back into null.
        this.texture.setText(entry.texture == null ? "" : entry.texture.toString());
        this.filter.button.setIsChecked(entry.filter == GL11.GL_LINEAR);
        this.mipmap.button.setIsChecked(entry.mipmap);
        this.blur.button.setIsChecked(entry.blur);
        this.clamp.button.setIsChecked(entry.clamp);
        this.repeat.button.setIsChecked(entry.repeat);
        this.anisotropy.setValue(entry.anisotropy);
    }

    /**
     * Applies an edit to the selected mesh's entry (put into the config on first edit), then
     * updates the morph.
     */
    private void edit(Consumer<ActionEntry> edit)
    {
        if (this.mesh == null)
        {
            return;
        }

        ActionEntry entry = this.editor.userConfig.groups.get(this.mesh);

        if (entry == null)
        {
            // The entry is put into the map before the edit runs, so the very first change already
            // lands in the config.
            this.editor.userConfig.groups.put(this.mesh, entry = new ActionEntry());
        }

        edit.accept(entry);
        // Runs after every single change, so each keystroke or checkbox click refreshes the morph.
        this.editor.updateMorph();
    }

    @Override
    public void draw(GuiTooltip tooltip, int mouseX, int mouseY, float partialTicks)
    {
        // The labels sit 12 units above the list and the field. They are drawn before super.draw,
        // so the child elements draw over them.
        this.font.func_175063_a("Meshes", this.meshes.area.x, this.meshes.area.y - 12, 0xffffff);
        this.font.func_175063_a("Texture", this.texture.area.x, this.texture.area.y - 12, 0xffffff);

        super.draw(tooltip, mouseX, mouseY, partialTicks);
    }
}
