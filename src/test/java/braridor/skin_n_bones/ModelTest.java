/*
 * Tests the model pipeline on small models written by TestModels. It covers parsing into parts, a
 * shared armature and actions; skinning corners by bone weights; playing keyframes with
 * interpolation, holds, blending and backwards looping; aligning bones towards a target; and
 * reloading a changed model in place. ACTIONS is the action text every test writes, and each test
 * loads it under its own model name, so no two tests share an actor.
 */
package braridor.skin_n_bones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.vecmath.Vector3f;

import org.junit.Test;

public class ModelTest
{
    /* Interpolation names as the code hides them */
    static final String CONSTANT = CharMapCodec.decode("SFT1RvTR");
    static final String BEZIER = CharMapCodec.decode("nyduyH");

    /**
     * Defines two actions. move animates root's location groups 0, 1 and 2, and spin turns head's
     * rotation group 2 from 0 to about pi/2 over 10 ticks. Each kf line gives a tick and a value,
     * optionally followed by an interpolation name and, for BEZIER, four more numbers.
     */
    static final String ACTIONS = "an move\n"
        + "ao root\n"
        + "ag location 0\nkf 2 0\nkf 12 2\n"
        + "ag location 1\nkf 0 3 " + CONSTANT + "\nkf 10 5\n"
        + "ag location 2\nkf 0 0 " + BEZIER + " 0 0 0 0\nkf 10 1 " + BEZIER + " 0 0 0 0\n"
        + "an spin\nao head\nag rotation 2\nkf 0 0\nkf 10 1.5707964\n";

    /**
     * Writes the model, reloads every animation and returns the actor under that name.
     */
    private BobjActor load(String name) throws Exception
    {
        TestModels.write(name, ACTIONS, null);
        AnimationManager.INSTANCE.reloadAnimations();

        return AnimationManager.INSTANCE.getAnimation(name);
    }

    @Test
    public void parsesTheModelIntoPartsBonesAndActions() throws Exception
    {
        BobjActor actor = this.load("parsed");
        BobjGroupRenderer torso = actor.parts.get(0);
        BobjGroupRenderer cap = actor.parts.get(1);

        assertEquals("torso", torso.name);
        assertEquals("cap", cap.name);
        // Both parts share one armature object, so posing it moves both meshes.
        assertSame(torso.armature, cap.armature);
        assertSame(torso.armature.bonesByName.get("root"), torso.armature.bonesByName.get("head").parent);
        assertEquals(1, torso.armature.bonesByName.get("head").index);
        // The cap's nine floats are three corners of x, y, z: (0, 2, 0), (1, 2, 0) and (0, 3, 0).
        assertArrayEquals(new float[] {0, 2, 0, 1, 2, 0, 0, 3, 0}, cap.data.posData, 0);
        // Entries 4 to 7 are the bone indices of the cap's second corner, 1 and then 0, with -1
        // filling the unused slots.
        assertArrayEquals(new int[] {1, 0, -1, -1}, new int[] {cap.data.boneIndexData[4], cap.data.boneIndexData[5], cap.data.boneIndexData[6], cap.data.boneIndexData[7]});
        // move lasts 12, the tick of its last key, and root has one channel per animated location
        // group.
        assertEquals(12, actor.data.boneTrees.get("move").getDuration());
        assertEquals(3, actor.data.boneTrees.get("move").children.get("root").channels.size());
    }

    @Test
    public void skinsCornersByTheirWeightedBones() throws Exception
    {
        BobjGroupRenderer cap = this.load("skinned").parts.get(1);
        Armature armature = cap.armature;

        // Turns the head bone a quarter turn about Z.
        armature.bonesByName.get("head").rotateZ = (float) (Math.PI / 2);
        armature.updateMatrices();
        cap.render(cap.actor.client, null);

        // Head corner turns about the head's origin (0, 1, 0); the half and half corner averages
        // (-1, 2, 0) and (1, 2, 0); the corner without weights stays.
        assertArrayEquals(new float[] {-1, 1, 0, 0, 2, 0, 0, 3, 0}, cap.positions, 1e-5F);

        armature.bonesByName.get("head").rotateZ = 0;
        armature.bonesByName.get("root").translateX = 1;
        armature.updateMatrices();
        // skin recomputes the positions from the new matrices without a full render call.
        cap.skin();

        // The child follows its parent
        assertArrayEquals(new float[] {1, 2, 0, 2, 2, 0, 0, 3, 0}, cap.positions, 1e-5F);
    }

    @Test
    public void playsKeyframesWithTheirInterpolationAndHolds() throws Exception
    {
        Armature armature = this.load("played").parts.get(0).armature;
        Bone root = armature.bonesByName.get("root");
        AnimationCursor cursor = new AnimationCursor(AnimationManager.INSTANCE.getAnimation("played").data.boneTrees.get("move"), new BoneSettings("move"), false);

        // Before the first key each channel holds its first value: X is 0 (its first key is at
        // tick 2), Y is 3 and Z is 0.
        cursor.applyPose(armature, -5);
        assertEquals(0, root.translateX, 1e-5F);
        assertEquals(3, root.translateY, 1e-5F);
        assertEquals(0, root.translateZ, 1e-5F);

        cursor.applyPose(armature, 7);
        assertEquals(1, root.translateX, 1e-5F);
        assertEquals(3, root.translateY, 1e-5F);
        assertEquals(0.343F, root.translateZ, 1e-5F);

        // Past the last key every channel holds its last value.
        cursor.applyPose(armature, 20);
        assertEquals(2, root.translateX, 1e-5F);
        assertEquals(5, root.translateY, 1e-5F);
        assertEquals(1, root.translateZ, 1e-5F);

        // Blend: factor 0 gives the channel's value (at time 0), 1 keeps the bone's, 0.25 mixes
        root.translateY = 7;
        // With factor 0.25 the result is 3 * 0.75 + 7 * 0.25 = 4, where 0.25 weights the bone's
        // current 7.
        cursor.applyKeyframes(armature, 0, 0.25F);
        assertEquals(4, root.translateY, 1e-5F);
        // Factor 1 leaves the bone's 4 untouched.
        cursor.applyKeyframes(armature, 0, 1);
        assertEquals(4, root.translateY, 1e-5F);
        cursor.applyKeyframes(armature, 0, 0);
        assertEquals(3, root.translateY, 1e-5F);

        // Looping backwards: past the start, the frame's time wraps to the end
        cursor = new AnimationCursor(cursor.animation, cursor.settings, true);
        cursor.setSpeed(-1);
        cursor.reset();

        for (int i = 0; i < 12; i++)
        {
            // Twelve updates at speed -1 from reset, plus half a tick of interpolation, are
            // expected to give 11.5 rather than a negative time.
            cursor.update();
        }

        assertEquals(11.5F, cursor.getInterpolatedTime(0.5F), 1e-5F);
    }

    @Test
    public void alignerTurnsRootAndChildBonesTowardsTheTarget() throws Exception
    {
        Armature armature = this.load("aligned").parts.get(0).armature;
        // The target is a separate bone outside the armature, placed only by its matrix.
        Bone target = new Bone("target", "", 2, 1, null);
        BoneAligner aligner = new BoneAligner(target, 1, false);

        // The root at the origin, the child head one unit above it: each Y axis points at the
        // target, also when it lies straight above them
        for (Vector3f at : new Vector3f[] {new Vector3f(3, 0, 0), new Vector3f(0, 3, 0)})
        {
            target.matrix.setIdentity();
            // Tries both target spots: beside the bones at (3, 0, 0) and straight above them at
            // (0, 3, 0).
            target.matrix.setTranslation(at);

            for (Bone bone : armature.bones)
            {
                Vector3f origin = new Vector3f();
                Vector3f axis = new Vector3f(0, 1, 0);
                Vector3f toTarget = new Vector3f(at);

                armature.updateMatrices();
                aligner.align(bone);
                bone.matrix.get(origin);
                // transform on a Vector3f applies only the matrix's 3 by 3 part, while get on the
                // line above took the translation as the origin.
                bone.matrix.transform(axis);
                toTarget.sub(origin);
                toTarget.normalize();
                axis.normalize();
                // A dot product of 1 between the bone's transformed Y axis and the unit direction
                // from its origin to the target means the two point the same way.
                assertEquals(bone.name, 1, axis.dot(toTarget), 1e-5F);
            }
        }
    }

    @Test
    public void reloadUpdatesAChangedModelAndItsConfig() throws Exception
    {
        BobjActor actor = this.load("reloaded");

        // Loading created a texture folder for the cap mesh under the model's config folder.
        assertTrue(new File(TestModels.config, "skin_n_bones/models/reloaded/textures/cap").isDirectory());
        // The new files replace the actions with a single wave action and add a config whose one
        // value the test expects back as the name Waver.
        TestModels.write("reloaded", "an wave\nao head\nag scale 1\nkf 0 1\n", "{\"" + CharMapCodec.decode("Am2z") + "\": \"Waver\"}");
        AnimationManager.INSTANCE.reloadAnimations();

        // The reload updates the existing actor object, so holders of the old reference see the
        // change.
        assertSame(actor, AnimationManager.INSTANCE.getAnimation("reloaded"));
        assertTrue(actor.data.boneTrees.containsKey("wave"));
        // The old move and spin actions are gone rather than merged with the new one.
        assertEquals(1, actor.data.boneTrees.size());
        assertEquals("Waver", AnimationManager.INSTANCE.getConfig("reloaded").config.name);
    }
}
