/*
 * Edits morph.pose, the morph's own map of BonePose values, for the bone names of the first actor
 * part's armature, listed in natural String order. fillData fills the list and selects the first
 * name. pick shows the stored pose, or a new BonePose, without writing anything. Each of the nine
 * trackpads goes through edit, which creates morph.pose and the bone's entry only when a value
 * first changes, writes the value and calls editor.updateMorph. The bone field is the selection
 * that pick and edit share.
 */
package braridor.skin_n_bones;

import java.util.TreeSet;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import braridor.mclib.client.gui.framework.GuiTooltip;
import braridor.mclib.client.gui.framework.elements.GuiTrackpadElement;
import braridor.mclib.client.gui.framework.elements.list.GuiStringListElement;
import braridor.metamorph.client.gui.editor.GuiMorphPanel;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Edits the morph's own pose (morph.pose), one bone of the model's first mesh at a time.
 */
@SideOnly(Side.CLIENT)
public class GuiPosePanel extends GuiMorphPanel<AnimatedMorph, GuiAnimatedMorphEditor>
{
    public GuiStringListElement bones;
    public GuiTrackpadElement translateX;
    public GuiTrackpadElement translateY;
    public GuiTrackpadElement translateZ;
    public GuiTrackpadElement scaleX;
    public GuiTrackpadElement scaleY;
    public GuiTrackpadElement scaleZ;
    public GuiTrackpadElement rotateX;
    public GuiTrackpadElement rotateY;
    public GuiTrackpadElement rotateZ;

    /** Selected bone, null when the model has none */
    public String bone;

    public GuiPosePanel(Minecraft mc, GuiAnimatedMorphEditor editor)
    {
        super(mc, editor);

        // Clicking a name only loads its values into the trackpads.
        this.bones = new GuiStringListElement(mc, (name) -> this.pick(name));
        // All nine trackpads follow one pattern. The label is just the axis, the group heading
        // comes from draw, and the lambda chooses which BonePose field receives the value.
        this.translateX = this.trackpad("X", (p, v) -> p.translateX = v);
        this.translateY = this.trackpad("Y", (p, v) -> p.translateY = v);
        this.translateZ = this.trackpad("Z", (p, v) -> p.translateZ = v);
        this.scaleX = this.trackpad("X", (p, v) -> p.scaleX = v);
        this.scaleY = this.trackpad("Y", (p, v) -> p.scaleY = v);
        this.scaleZ = this.trackpad("Z", (p, v) -> p.scaleZ = v);
        this.rotateX = this.trackpad("X", (p, v) -> p.rotateX = v);
        this.rotateY = this.trackpad("Y", (p, v) -> p.rotateY = v);
        this.rotateZ = this.trackpad("Z", (p, v) -> p.rotateZ = v);

        this.bones.resizer().parent(this.area).set(10, 25, 110, 150);
        // Three columns on the right (translate, scale, rotate), one row per axis.
        this.column(-330, this.translateX, this.translateY, this.translateZ);
        this.column(-220, this.scaleX, this.scaleY, this.scaleZ);
        this.column(-110, this.rotateX, this.rotateY, this.rotateZ);

        // Only the list is added here, because column adds its own three trackpads as children.
        this.children.add(this.bones);
    }

    private GuiTrackpadElement trackpad(String label, BiConsumer<BonePose, Float> setter)
    {
        // The value is passed on as given. No limits are set, so any float reaches the pose.
        return new GuiTrackpadElement(this.mc, label, (v) -> this.edit((p) -> setter.accept(p, v)));
    }

    private void column(int x, GuiTrackpadElement a, GuiTrackpadElement b, GuiTrackpadElement c)
    {
        // The columns differ only in the x argument: they are 110 apart with 100-wide trackpads,
        // leaving 10 units between them. Within a column each trackpad sits 25 under the one
        // before.
        a.resizer().parent(this.area).set(0, 25, 100, 20).x(1F, x);
        b.resizer().relative(a.resizer()).set(0, 25, 100, 20);
        c.resizer().relative(b.resizer()).set(0, 25, 100, 20);
        this.children.add(a, b, c);
    }

    @Override
    public void fillData(AnimatedMorph morph)
    {
        super.fillData(morph);

        // A TreeSet sorts the names and drops duplicates, so the first listed bone is the smallest
        // name, not the armature's first bone.
        TreeSet<String> names = new TreeSet<String>();

        // Only the first part's armature is read. With no parts the list stays empty and bone
        // becomes null, which makes edit do nothing.
        if (!morph.animator.actor.parts.isEmpty())
        {
            names.addAll(morph.animator.actor.parts.get(0).armature.bonesByName.keySet());
        }

        this.bones.set(names);
        this.pick(names.isEmpty() ? null : names.first());
    }

    /**
     * Shows the picked bone's pose, or the identity when the morph has none for it.
     */
    public void pick(String bone)
    {
        // Reads without creating anything, and copes with a morph whose pose map is still null.
        BonePose pose = this.morph.pose == null ? null : this.morph.pose.limbs.get(bone);

        this.bone = bone;

        if (pose == null)
        {
            pose = new BonePose(bone);
        }

        this.translateX.setValue(pose.translateX);
        this.translateY.setValue(pose.translateY);
        this.translateZ.setValue(pose.translateZ);
        this.scaleX.setValue(pose.scaleX);
        this.scaleY.setValue(pose.scaleY);
        this.scaleZ.setValue(pose.scaleZ);
        this.rotateX.setValue(pose.rotateX);
        this.rotateY.setValue(pose.rotateY);
        this.rotateZ.setValue(pose.rotateZ);
    }

    /**
     * Applies an edit to the selected bone's pose, creating the morph's pose map and the bone's
     * pose on first edit, then updates the morph.
     */
    private void edit(Consumer<BonePose> edit)
    {
        if (this.bone == null)
        {
            return;
        }

        // A morph without a pose gets an empty LimbMap on its first edit, never on a mere pick.
        if (this.morph.pose == null)
        {
            this.morph.pose = new LimbMap();
        }

        BonePose pose = this.morph.pose.limbs.get(this.bone);

        if (pose == null)
        {
            this.morph.pose.limbs.put(this.bone, pose = new BonePose(this.bone));
        }

        edit.accept(pose);
        this.editor.updateMorph();
    }

    @Override
    public void draw(GuiTooltip tooltip, int mouseX, int mouseY, float partialTicks)
    {
        this.font.func_175063_a("Bones", this.bones.area.x, this.bones.area.y - 12, 0xffffff);
        // Each heading sits 12 units above the X trackpad of its column.
        this.font.func_175063_a("Translate", this.translateX.area.x, this.translateX.area.y - 12, 0xffffff);
        this.font.func_175063_a("Scale", this.scaleX.area.x, this.scaleX.area.y - 12, 0xffffff);
        this.font.func_175063_a("Rotate", this.rotateX.area.x, this.rotateX.area.y - 12, 0xffffff);

        super.draw(tooltip, mouseX, mouseY, partialTicks);
    }
}
