/*
 * Drives the animated morph editor through its panels as a user would, with clicks at element
 * positions, typed characters and trackpad values. It then checks what finishEdit saved into the
 * morph's user config NBT and what the preview draws. setUp writes a model named edited from
 * ModelTest.ACTIONS, reloads the animations and takes the GuiAnimatedMorphEditor from the
 * registered editors, so each test needs that editor registered. A second test checks that a morph
 * naming an unloaded animation is refused.
 */
package braridor.skin_n_bones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import braridor.mclib.client.gui.framework.elements.GuiElement;
import braridor.mclib.client.gui.framework.elements.GuiTextElement;
import braridor.mclib.client.gui.framework.elements.list.GuiListElement;
import braridor.metamorph.api.MorphManager;
import braridor.metamorph.client.gui.editor.GuiAbstractMorph;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

import org.junit.Before;
import org.junit.Test;

public class EditorTest
{
    private GuiAnimatedMorphEditor editor;

    @Before
    public void setUp() throws Exception
    {
        TestModels.write("edited", ModelTest.ACTIONS, null);
        AnimationManager.INSTANCE.reloadAnimations();

        for (GuiAbstractMorph editor : MorphManager.INSTANCE.editors)
        {
            // Keeps the last GuiAnimatedMorphEditor found and leaves the field unchanged for any
            // other editor.
            this.editor = editor instanceof GuiAnimatedMorphEditor ? (GuiAnimatedMorphEditor) editor : this.editor;
        }
    }

    private void click(GuiElement element)
    {
        // Clicks with button 0, 2 units inside the element's top-left corner.
        this.editor.mouseClicked(element.area.x + 2, element.area.y + 2, 0);
    }

    private void pick(GuiListElement list, String row)
    {
        // The row's y is the list top plus the row's index times scrollItemSize, so this only hits
        // the row while the list is not scrolled. A row missing from the list gives index -1 and a
        // click above the list.
        this.editor.mouseClicked(list.area.x + 2, list.area.y + 2 + list.list.indexOf(row) * list.scroll.scrollItemSize, 0);
    }

    private void type(GuiTextElement field, String text)
    {
        for (char c : text.toCharArray())
        {
            // A backspace character is sent with key code 14 and every other character with 0, so
            // "ab\b\b" types two letters and then deletes them.
            field.keyTyped(c, c == '\b' ? 14 : 0);
        }
    }

    @Test
    public void editsThroughEachPanelReachTheMorph()
    {
        NBTTagCompound tag = new NBTTagCompound();

        tag.func_74778_a("Name", SkinNBonesMod.MOD_ID);
        tag.func_74778_a("Animation", "edited");
        AnimatedMorph morph = (AnimatedMorph) MorphManager.INSTANCE.morphFromNBT(tag);

        assertTrue(this.editor.canEdit(morph));
        // The editor needs an area and a resize before any clicks, because element positions come
        // from resizing.
        this.editor.area.set(0, 0, 427, 240);
        this.editor.startEdit(morph);
        this.editor.resize();
        assertSame(morph.animator, this.editor.model.controller);
        assertEquals(new HashSet<String>(Arrays.asList("root", "head")), new HashSet<String>(this.editor.bodyPart.limbs));

        /* General: a name typed and cleared again, a scale */
        this.type(this.editor.general.name, "ab\b\b");
        this.editor.general.scale.setValueByUser(2);
        // The general scale reaches the animator's settings at once, before finishEdit.
        assertEquals(2, morph.animator.settings.scaleX, 0);

        /* Meshes: the cap's texture and texture settings */
        this.editor.setPanel(this.editor.meshes);
        this.pick(this.editor.meshes.meshes, "cap");
        this.type(this.editor.meshes.texture, "s&b:edited/skin.png");
        this.click(this.editor.meshes.mipmap);
        this.editor.meshes.anisotropy.setValueByUser(4);

        /* Actions: the spin action's speed, a zero fade and no clamp */
        this.editor.setPanel(this.editor.actions);
        this.pick(this.editor.actions.actions, "spin");
        this.editor.actions.speed.setValueByUser(2);
        this.editor.actions.fade.setValueByUser(0);
        // Clicking flips clamp, and the saved value is expected to be false, so the test expects
        // spin's clamp to start out checked.
        this.click(this.editor.actions.clamp);

        /* Pose: the head turned */
        this.editor.setPanel(this.editor.pose);
        this.pick(this.editor.pose.bones, "head");
        this.editor.pose.rotateZ.setValueByUser(1.5F);

        // finishEdit writes the editor's config into morph.userConfigData, which the asserts below
        // read back through a fresh ModelConfig.
        this.editor.finishEdit();

        ModelConfig saved = new ModelConfig();

        saved.readNBT(morph.userConfigData);
        // The name that was typed and erased is saved as empty text.
        assertEquals("", saved.name);
        assertEquals(2, saved.scaleX, 0);
        assertEquals(new ResourceLocation("s&b:edited/skin.png"), saved.groups.get("cap").texture);
        assertTrue(saved.groups.get("cap").mipmap);
        assertEquals(4, saved.groups.get("cap").anisotropy);
        // The torso mesh was never changed, so it has no entry, even though fillData selected it
        // first.
        assertNull(saved.groups.get("torso"));
        assertEquals(2, saved.boneSettings.settings.get("spin").speed, 0);
        assertEquals(0, saved.boneSettings.settings.get("spin").fade, 0);
        assertFalse(saved.boneSettings.settings.get("spin").clamp);
        // The pose is checked on the morph itself, not on the saved config.
        assertEquals(1.5F, morph.pose.limbs.get("head").rotateZ, 0);

        /* The preview draws the morph with the edits */
        this.editor.model.draw(null, 0, 0, 0);
        // Drawing the preview applies morph.pose to the armature, so the head's rotateZ shows the
        // edited 1.5.
        assertEquals(1.5F, morph.animator.actor.parts.get(0).armature.bonesByName.get("head").rotateZ, 0);
        assertTrue(morph.animator.settings.groups.get("cap").mipmap);
    }

    @Test
    public void refusesMorphsWhoseAnimationIsNotLoaded()
    {
        AnimatedMorph morph = new AnimatedMorph();

        morph.animationName = "missing";
        // A morph naming an animation that was never loaded cannot be edited.
        assertFalse(this.editor.canEdit(morph));
    }
}
