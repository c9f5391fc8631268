/*
 * Lists the actions of the morph's actor and edits each action's settings (name, clamp, reset,
 * speed, fade, tick) with widgets stacked on the right. fillData fills the list in sorted order
 * and picks the first action. pick loads that action's settings into the widgets. Every widget
 * callback goes through edit, which stores the settings under the selected action and asks the
 * editor to update the morph.
 */
package braridor.skin_n_bones;

import java.util.TreeSet;
import java.util.function.Consumer;

import braridor.mclib.client.gui.framework.GuiTooltip;
import braridor.mclib.client.gui.framework.elements.GuiButtonElement;
import braridor.mclib.client.gui.framework.elements.GuiTextElement;
import braridor.mclib.client.gui.framework.elements.GuiTrackpadElement;
import braridor.mclib.client.gui.framework.elements.list.GuiStringListElement;
import braridor.metamorph.client.gui.editor.GuiMorphPanel;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.client.config.GuiCheckBox;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Edits the bone settings of each action of the morph's actor. Settings live in the editor's
 * userConfig.boneSettings, keyed by action name.
 */
@SideOnly(Side.CLIENT)
public class GuiActionsPanel extends GuiMorphPanel<AnimatedMorph, GuiAnimatedMorphEditor>
{
    public GuiStringListElement actions;
    public GuiTextElement name;
    public GuiButtonElement<GuiCheckBox> clamp;
    public GuiButtonElement<GuiCheckBox> reset;
    public GuiTrackpadElement speed;
    public GuiTrackpadElement fade;
    public GuiTrackpadElement tick;

    /** Selected action, null when the actor has none */
    public String action;

    public GuiActionsPanel(Minecraft mc, GuiAnimatedMorphEditor editor)
    {
        super(mc, editor);

        this.actions = new GuiStringListElement(mc, (name) -> this.pick(name));
        this.name = new GuiTextElement(mc, 120, (str) -> this.edit((s) -> s.name = str));
        this.clamp = GuiButtonElement.checkbox(mc, "Clamp", true, (b) -> this.edit((s) -> s.clamp = b.button.isChecked()));
        this.reset = GuiButtonElement.checkbox(mc, "Reset", true, (b) -> this.edit((s) -> s.reset = b.button.isChecked()));
        this.speed = new GuiTrackpadElement(mc, "Speed", (v) -> this.edit((s) -> s.speed = v.floatValue()));
        this.fade = new GuiTrackpadElement(mc, "Fade", (v) -> this.edit((s) -> s.fade = v.floatValue()));
        // Fade and tick cannot go below zero and have no upper bound.
        this.fade.setLimit(0, Float.POSITIVE_INFINITY, false);
        this.tick = new GuiTrackpadElement(mc, "Tick", (v) -> this.edit((s) -> s.tick = v.intValue()));
        this.tick.setLimit(0, Float.POSITIVE_INFINITY, true);

        // The list sits at the left. The name field is anchored 115 pixels in from the panel's
        // right edge, and each widget below it is placed relative to the one above.
        this.actions.resizer().parent(this.area).set(10, 25, 110, 150);
        this.name.resizer().parent(this.area).set(0, 25, 105, 20).x(1F, -115);
        this.clamp.resizer().relative(this.name.resizer()).set(0, 25, 105, 11);
        this.reset.resizer().relative(this.clamp.resizer()).set(0, 16, 105, 11);
        this.speed.resizer().relative(this.reset.resizer()).set(0, 16, 105, 20);
        this.fade.resizer().relative(this.speed.resizer()).set(0, 25, 105, 20);
        this.tick.resizer().relative(this.fade.resizer()).set(0, 25, 105, 20);

        this.children.add(this.actions, this.name, this.clamp, this.reset, this.speed, this.fade, this.tick);
    }

    @Override
    public void fillData(AnimatedMorph morph)
    {
        super.fillData(morph);

        // Requires the morph to already have an animator. The TreeSet sorts the action names
        // alphabetically.
        TreeSet<String> names = new TreeSet<String>(morph.animator.actor.data.boneTrees.keySet());

        this.actions.set(names);
        // An actor with no actions leaves the selection null, so edit ignores every widget change.
        this.pick(names.isEmpty() ? null : names.first());
    }

    /**
     * Shows the picked action's settings, or default ones when it has none yet.
     */
    public void pick(String action)
    {
        BoneSettings settings = this.editor.userConfig.boneSettings.getOrCreate(action);

        this.action = action;
        this.name.setText(settings.name);
        this.clamp.button.setIsChecked(settings.clamp);
        this.reset.button.setIsChecked(settings.reset);
        this.speed.setValue(settings.speed);
        this.fade.setValue(settings.fade);
        this.tick.setValue(settings.tick);
    }

    /**
     * Applies an edit to the selected action's settings (put into the map on first edit), then
     * updates the morph.
     */
    private void edit(Consumer<BoneSettings> edit)
    {
        if (this.action == null)
        {
            return;
        }

        BoneSettings settings = this.editor.userConfig.boneSettings.getOrCreate(this.action);

        // Putting the settings into the map on every edit makes sure defaults from getOrCreate are
        // kept once they are changed.
        this.editor.userConfig.boneSettings.settings.put(this.action, settings);
        edit.accept(settings);
        // The morph is updated after every single widget change.
        this.editor.updateMorph();
    }

    @Override
    public void draw(GuiTooltip tooltip, int mouseX, int mouseY, float partialTicks)
    {
        // The labels are drawn 12 pixels above the list and the name field, before the children
        // are drawn.
        this.font.func_175063_a("Actions", this.actions.area.x, this.actions.area.y - 12, 0xffffff);
        this.font.func_175063_a("Animation", this.name.area.x, this.name.area.y - 12, 0xffffff);

        super.draw(tooltip, mouseX, mouseY, partialTicks);
    }
}
