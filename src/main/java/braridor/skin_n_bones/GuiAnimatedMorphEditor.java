/*
 * Edits an animated morph in a tabbed editor. The constructor builds five panels and a model
 * preview. startEdit prepares the morph's animator and loads its stored user config, and the panel
 * controls write into that config or into the morph's animation. The editor holds the shared
 * ModelConfig that the general panel reads through its editor reference. updateMorph serializes
 * that config back into the morph, flags it as changed and refreshes the animator, and finishEdit
 * does this once more before the base class ends editing. The nested general panel lays out the
 * name, scale, head-bone and animation controls, and its list offers named interpolations sorted
 * by key.
 */
package braridor.skin_n_bones;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import braridor.mclib.client.gui.framework.GuiTooltip;
import braridor.mclib.client.gui.framework.elements.GuiButtonElement;
import braridor.mclib.client.gui.framework.elements.GuiTextElement;
import braridor.mclib.client.gui.framework.elements.GuiTrackpadElement;
import braridor.mclib.client.gui.framework.elements.list.GuiListElement;
import braridor.mclib.client.gui.utils.GuiDrawable;
import braridor.mclib.utils.Interpolation;
import braridor.metamorph.api.morphs.AbstractMorph;
import braridor.metamorph.bodypart.GuiBodyPartEditor;
import braridor.metamorph.client.gui.editor.GuiAbstractMorph;
import braridor.metamorph.client.gui.editor.GuiMorphPanel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.config.GuiCheckBox;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class GuiAnimatedMorphEditor extends GuiAbstractMorph<AnimatedMorph> {
    /**
     * One texture sheet supplies every tab icon, and the registerPanel calls in the constructor
     * pass offsets into it.
     */
    public static final ResourceLocation GUI_ICONS = new ResourceLocation("skin_n_bones:textures/gui/icons.png");

    /**
     * Replaced by a fresh config on every startEdit and filled from the morph's stored NBT when
     * there is some; control callbacks change it directly, and updateMorph writes it back.
     */
    public ModelConfig userConfig;

    public GuiAnimatedMorphPanel general;
    public GuiMeshesPanel meshes;
    public GuiActionsPanel actions;
    public GuiPosePanel pose;
    public GuiBodyPartEditor bodyPart;

    /**
     * Preview element; startEdit sets its controller to the morph's animator.
     */
    public GuiSkinModelRenderer model;

    public GuiAnimatedMorphEditor(Minecraft mc) {
        super(mc);

        this.model = new GuiSkinModelRenderer(mc);
        this.model.looking = false;

        this.general = new GuiAnimatedMorphPanel(mc, this);
        this.meshes = new GuiMeshesPanel(mc, this);
        this.actions = new GuiActionsPanel(mc, this);
        this.pose = new GuiPosePanel(mc, this);
        this.bodyPart = new GuiBodyPartEditor(mc, this);

        // The general panel is the default tab and is also registered last.
        this.defaultPanel = this.general;
        this.registerPanel(this.bodyPart, GUI_ICONS, "Body part", 0, 0, 0, 16);
        this.registerPanel(this.meshes, GUI_ICONS, "Meshes", 32, 0, 32, 16);
        this.registerPanel(this.actions, GUI_ICONS, "Actions", 64, 0, 64, 16);
        this.registerPanel(this.pose, GUI_ICONS, "Pose", 16, 0, 16, 16);
        this.registerPanel(this.general, GUI_ICONS, "General", 48, 0, 48, 16);

        /* Dark gradient strip along the bottom edge */
        this.children.elements.add(0, new GuiDrawable((d) ->
        {
            // Fills from 30 px above the bottom edge down to it. It fades from fully transparent
            // to black at about half alpha.
            func_73733_a(0, this.area.getY(1) - 30, this.area.w, this.area.getY(1), 0, 0x88000000);
        }));
        // Inserted at index 0 after the gradient, so the model ends up first in the children list
        // and the gradient second.
        this.children.elements.add(0, this.model);
    }

    @Override
    public boolean canEdit(AbstractMorph morph) {
        // Accepts only animated morphs whose animation name is a key in the shared
        // AnimationManager; any other morph type, or null, fails the instanceof check and returns
        // false.
        if (morph instanceof AnimatedMorph) {
            AnimatedMorph animMorph = (AnimatedMorph) morph;
            return AnimationManager.INSTANCE.animations.containsKey(animMorph.animationName);
        }
        return false;
    }

    @Override
    public void startEdit(AnimatedMorph morph) {
        morph.parts.initBodyParts();

        // Must run before setLimbs, which reads the animator's actor. The limbs are the bone names
        // of the actor's first part.
        morph.initiateAnimator();
        // A new config for each edit, so values from a previously edited morph do not carry over.
        this.userConfig = new ModelConfig();
        // The actor needs at least one part here, because get(0) reads the first one.
        this.bodyPart.setLimbs(morph.animator.actor.parts.get(0).armature.bonesByName.keySet());
        this.model.controller = morph.animator;

        // Null or empty stored data leaves the fresh defaults in place.
        if (morph.userConfigData != null && !morph.userConfigData.func_82582_d()) {
            this.userConfig.readNBT(morph.userConfigData);
        }

        // Base start-up runs only after userConfig and the animator are ready.
        super.startEdit(morph);
    }

    @Override
    public void finishEdit() {
        // Writes pending config edits into the morph before the base class closes editing.
        this.updateMorph();

        super.finishEdit();
    }

    /**
     * Serializes the whole config, replaces the morph's stored data, sets the changed flag and
     * rebuilds the animator; the scale and head controls call this on every change, while the
     * other config controls only change the config until the next call.
     */
    public void updateMorph() {
        this.morph.userConfigData = this.userConfig.writeNBT(null);
        this.morph.userConfigChanged = true;
        this.morph.updateAnimator();
    }

    /**
     * Draws nothing itself; the preview is the model child element, whose controller is the
     * morph's animator.
     */
    @Override
    protected void drawMorph(int mouseX, int mouseY, float partialTicks) {

    }

    /**
     * Left column: name, three scales, a held-item checkbox and the head bone, all bound to
     * editor.userConfig; right column: animation flag, duration and interpolation picker, bound to
     * the morph's animation.
     */
    public static class GuiAnimatedMorphPanel extends GuiMorphPanel<AnimatedMorph, GuiAnimatedMorphEditor> {
        public GuiTextElement name;
        public GuiTrackpadElement scale;
        public GuiTrackpadElement scaleGui;
        public GuiTrackpadElement scaleItems;
        public GuiButtonElement<GuiCheckBox> renderHeldItems;

        public GuiTextElement head;

        public GuiButtonElement<GuiCheckBox> animates;
        public GuiTrackpadElement animationDuration;
        public GuiButtonElement<GuiButton> pickInterpolation;
        public GuiListElement<Interpolation> interpolations;

        public GuiAnimatedMorphPanel(Minecraft mc, GuiAnimatedMorphEditor editor) {
            super(mc, editor);

            this.name = new GuiTextElement(mc, 120, (str) -> editor.userConfig.name = str);
            this.scale = new GuiTrackpadElement(mc, "Scale", (v) -> {
                editor.userConfig.scaleX = v.floatValue();
                editor.updateMorph();
            });
            // GUI and item scales are kept in the config's scaleY and scaleZ fields.
            this.scaleGui = new GuiTrackpadElement(mc, "GUI scale", (v) -> editor.userConfig.scaleY = v.floatValue());
            this.scaleItems = new GuiTrackpadElement(mc, "Items scale", (v) -> editor.userConfig.scaleZ = v.floatValue());
            this.renderHeldItems = GuiButtonElement.checkbox(mc, "Render items", true, (b) -> editor.userConfig.visible = b.button.isChecked());

            this.head = new GuiTextElement(mc, 120, (str) ->
            {
                editor.userConfig.pivotBone = str;
                editor.updateMorph();
            });

            // These three controls write straight into the morph's animation rather than into
            // userConfig.
            this.animates = GuiButtonElement.checkbox(mc, "Animates", false, (b) -> this.morph.animation.animates = b.button.isChecked());
            this.animationDuration = new GuiTrackpadElement(mc, "Duration", (value) -> this.morph.animation.duration = value.intValue());
            // Duration cannot go below zero and has no upper bound; the callback truncates it with
            // intValue, so 12.7 becomes 12.
            this.animationDuration.setLimit(0, Float.POSITIVE_INFINITY, true);
            // Only toggles visibility; fillData hides the list again each time data is loaded.
            this.pickInterpolation = GuiButtonElement.button(mc, "Pick interpolation", (b) -> this.interpolations.toggleVisible());
            this.interpolations = new GuiInterpolationList(mc, (i) -> this.morph.animation.interpolation = i);

            // Each left-column control sits 25 px below the one before it, starting at (10, 25):
            // name 25, scale 50, GUI scale 75, items 100, checkbox 125, then head at 165, leaving
            // room for its label drawn 12 px above.
            this.name.resizer().parent(this.area).set(10, 25, 105, 20);
            this.scale.resizer().relative(this.name.resizer()).set(0, 25, 105, 20);
            this.scaleGui.resizer().relative(this.scale.resizer()).set(0, 25, 105, 20);
            this.scaleItems.resizer().relative(this.scaleGui.resizer()).set(0, 25, 105, 20);
            this.renderHeldItems.resizer().relative(this.scaleItems.resizer()).set(0, 25, 105, 11);

            this.head.resizer().relative(this.renderHeldItems.resizer()).set(0, 40, 105, 20);

            // x(1F, -110) anchors the column 110 px left of the panel's right edge; the checkbox
            // takes its size from the button's own width and height fields.
            this.animates.resizer().parent(this.area).set(0, 40, this.animates.button.field_146120_f, this.animates.button.field_146121_g).x(1F, -110);
            // y(1F, 5) puts each control 5 px below the bottom of the one above it; the list then
            // starts 20 px below the button's top, just under its 20 px height.
            this.animationDuration.resizer().relative(this.animates.resizer()).set(0, 0, 100, 20).y(1F, 5);
            this.pickInterpolation.resizer().relative(this.animationDuration.resizer()).set(0, 0, 100, 20).y(1F, 5);
            this.interpolations.resizer().relative(this.pickInterpolation.resizer()).set(0, 20, 100, 96);

            this.children.add(this.name, this.scale, this.scaleGui, this.scaleItems, this.renderHeldItems, this.head);
            this.children.add(this.animates, this.animationDuration, this.pickInterpolation, this.interpolations);
        }

        @Override
        public void fillData(AnimatedMorph morph) {
            super.fillData(morph);

            // Values are refreshed from the shared config and the morph, so reopening a morph
            // shows what it has stored.
            this.name.setText(this.editor.userConfig.name);
            this.scale.setValue(this.editor.userConfig.scaleX);
            this.scaleGui.setValue(this.editor.userConfig.scaleY);
            this.scaleItems.setValue(this.editor.userConfig.scaleZ);
            this.renderHeldItems.button.setIsChecked(this.editor.userConfig.visible);
            this.head.setText(this.editor.userConfig.pivotBone);

            this.animates.button.setIsChecked(this.morph.animation.animates);
            this.animationDuration.setValue(this.morph.animation.duration);
            this.interpolations.setCurrent(this.morph.animation.interpolation);
            this.interpolations.setVisible(false);
        }

        @Override
        public void draw(GuiTooltip tooltip, int mouseX, int mouseY, float partialTicks) {
            // Labels go 12 px above the name and head fields before the children draw.
            this.font.func_175063_a("Display name", this.name.area.x, this.name.area.y - 12, 0xffffff);
            this.font.func_175063_a("Head bone", this.head.area.x, this.head.area.y - 12, 0xffffff);

            super.draw(tooltip, mouseX, mouseY, partialTicks);
        }

        /**
         * Lists every Interpolation value sorted by key and shows a readable label for each one;
         * the selected row is highlighted.
         */
        public static class GuiInterpolationList extends GuiListElement<Interpolation> {
            public Map<String, String> names = new HashMap<String, String>();

            public GuiInterpolationList(Minecraft mc, Consumer<Interpolation> callback) {
                super(mc, callback);

                // drawElement looks up row labels by key in this map.
                this.names.put(Interpolation.LINEAR.key, "Linear");
                this.names.put(Interpolation.QUAD_IN.key, "Quadratic in");
                this.names.put(Interpolation.QUAD_OUT.key, "Quadratic out");
                this.names.put(Interpolation.QUAD_INOUT.key, "Quadratic in/out");
                this.names.put(Interpolation.CUBIC_IN.key, "Cubic in");
                this.names.put(Interpolation.CUBIC_OUT.key, "Cubic out");
                this.names.put(Interpolation.CUBIC_INOUT.key, "Cubic in/out");
                this.names.put(Interpolation.EXP_IN.key, "Exponential in");
                this.names.put(Interpolation.EXP_OUT.key, "Exponential out");
                this.names.put(Interpolation.EXP_INOUT.key, "Exponential in/out");

                // Rows are 16 px high, and drawElement uses the same height for the highlight.
                this.scroll.scrollItemSize = 16;

                for (Interpolation value : Interpolation.values()) {
                    this.add(value);
                }

                this.sort();
            }

            /**
             * Orders by key string rather than declaration order, then calls update so the shown
             * list matches.
             */
            public void sort() {
                Collections.sort(this.list, new Comparator<Interpolation>() {
                    @Override
                    public int compare(Interpolation o1, Interpolation o2) {
                        return o1.key.compareTo(o2.key);
                    }
                });

                this.update();
            }

            @Override
            public void draw(GuiTooltip tooltip, int mouseX, int mouseY, float partialTicks) {
                // Paints a translucent black backing over the scroll area before the rows.
                this.scroll.draw(0x88000000);

                super.draw(tooltip, mouseX, mouseY, partialTicks);
            }

            @Override
            public void drawElement(Interpolation element, int i, int x, int y, boolean hover) {
                // current holds the selected row index; only that row gets the translucent blue
                // fill across the full scroll width.
                if (this.current == i) {
                    Gui.func_73734_a(x, y, x + this.scroll.w, y + this.scroll.scrollItemSize, 0x880088ff);
                }

                // Hovered rows use pale yellow text, others white.
                this.font.func_175063_a(this.names.get(element.key), x + 4, y + 4, hover ? 0xffffa0 : 0xffffff);
            }
        }
    }
}
