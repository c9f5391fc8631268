package braridor.skin_n_bones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import braridor.metamorph.api.MorphManager;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;

import org.junit.Before;
import org.junit.Test;

public class SkinMorphTest
{
    /* Action names as AnimationHandler asks for them, each moving the root bone to its own X */
    static final String[] STATES = {"lNWz", "6bAAlAo", "U6abU9lAo", "U6abU9lAo7lNWz", "J0l22lAo", "J0l22lAo7lNWz", "_b2O", "J9aaE"};

    private AnimatedMorph morph;
    private EntityPlayer player = new EntityPlayer(null);

    @Before
    public void setUp() throws Exception
    {
        StringBuilder actions = new StringBuilder();

        for (int i = 0; i < STATES.length; i++)
        {
            actions.append("an " + CharMapCodec.decode(STATES[i]) + "\nao root\nag location 0\nkf 0 " + (i + 1) + "\nkf 10 " + (i + 1) + "\n");
        }

        TestModels.write("stately", actions.toString(), null);
        AnimationManager.INSTANCE.reloadAnimations();

        NBTTagCompound tag = new NBTTagCompound();

        tag.func_74778_a("Name", SkinNBonesMod.MOD_ID);
        tag.func_74778_a("Animation", "stately");
        this.morph = (AnimatedMorph) MorphManager.INSTANCE.morphFromNBT(tag);
    }

    /** One tick and a frame of the morph on the player; returns the root bone's X */
    private float tick(double dx)
    {
        this.player.field_70165_t += dx;
        this.morph.update(this.player);
        this.morph.render(this.player, 0, 0, 0, 0, 0);

        return this.morph.animator.actor.parts.get(0).armature.bonesByName.get("root").translateX;
    }

    /**
     * A state change: on its tick the root bone's X lies between the old and the new state's,
     * and once the old state has faded (its fade of 5 ticks) it is the new one's
     */
    private void change(double dx, float from, float to)
    {
        float x = this.tick(dx);

        assertTrue(x > Math.min(from, to) && x < Math.max(from, to));

        for (int i = 1; i < 5; i++)
        {
            x = this.tick(dx);
        }

        assertEquals(to, x, 0);
    }

    private AnimationHandler handler()
    {
        return (AnimationHandler) this.morph.animator.hook;
    }

    @Test
    public void morphFromTheSourcePlaysTheEntitysStates()
    {
        assertEquals(1, this.tick(0), 0);
        this.change(0.2, 1, 2);
        // The drawn mesh follows: the head corner of the cap moves with the root bone
        assertEquals(2, this.morph.animator.actor.parts.get(1).positions[0], 1e-5F);

        this.player.func_70095_a(true);
        this.change(0.2, 2, 3);
        this.change(0, 3, 4);

        // Swimming comes before sneaking
        this.player.inWater = true;
        this.change(0.2, 4, 5);
        this.change(0, 5, 6);
        this.player.inWater = false;
        this.player.func_70095_a(false);

        // A jump is queued and plays over the state
        this.player.field_70122_E = false;
        this.player.field_70181_x = 0.4;
        assertEquals(7, this.tick(0), 0);
        this.player.field_70122_E = true;
        this.player.field_70181_x = 0;

        // Queueing it again restarts it rather than adding it twice
        AnimationCursor jump = this.handler().jump;

        this.tick(0);
        this.handler().queueAnimation(jump);
        assertEquals(1, this.handler().queue.size());
        assertEquals(0, jump.getInterpolatedTime(0), 0);
        this.handler().queue.clear();
    }

    @Test
    public void bowPoseFadesOutAndLeavesAfterRelease()
    {
        Item bow = new Item();

        bow.useAction = EnumAction.BOW;
        this.player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(bow));
        this.player.itemInUseCount = 10;
        this.tick(0);
        assertEquals(8, this.tick(0), 0);

        this.player.itemInUseCount = 0;
        float x = this.tick(0);

        // Fading: between the bow's pose and the idle state's, then gone
        assertTrue(x > 1 && x < 8);

        for (int i = 0; i < 5; i++)
        {
            this.tick(0);
        }

        assertTrue(this.handler().queue.isEmpty());
        assertEquals(1, this.tick(0), 0);
    }

    @Test
    public void poseIsAddedWhenAnimatedAndReplacesOtherwise()
    {
        this.morph.pose = new LimbMap();
        this.morph.pose.limbs.put("root", new BonePose("root"));
        this.morph.pose.limbs.get("root").translateX = 10;
        // A limb that names no bone of the model is left out
        this.morph.pose.limbs.put("tail", new BonePose("tail"));

        assertEquals(10, this.tick(0), 0);
        this.morph.animated = true;
        assertEquals(11, this.tick(0), 0);
    }

    @Test
    public void mergeTakesThePoseAndAnimatesOnlyWhenAsked()
    {
        AnimatedMorph other = (AnimatedMorph) this.morph.create();
        BonePose pose = new BonePose("root");

        other.animationName = "stately";
        other.pose = new LimbMap();
        other.pose.limbs.put("root", pose);
        pose.translateX = 4;
        this.morph.pose = new LimbMap();
        this.morph.pose.limbs.put("root", new BonePose("root"));

        assertTrue(this.morph.canMerge(other));
        assertFalse(this.morph.animation.isPlaying());
        assertEquals(4, this.tick(0), 0);

        other.animation.animates = true;
        pose.translateX = 8;
        assertTrue(this.morph.canMerge(other));
        assertTrue(this.morph.animation.isPlaying());
        // Ten ticks from 4 to 8: one tick in (the update) is 4.4
        assertEquals(4.4F, this.tick(0), 1e-5F);
        // The same settings, whatever tick each is at; another duration is not
        assertTrue(this.morph.animation.sameAs(other.animation));
        other.animation.duration = 5;
        assertFalse(this.morph.animation.sameAs(other.animation));

        other.animationName = "other";
        assertFalse(this.morph.canMerge(other));
    }

    @Test
    public void configAndMorphSurviveNbtAndJson()
    {
        ModelConfig config = new ModelConfig();
        ActionEntry entry = new ActionEntry();
        BoneSettings settings = new BoneSettings("wave");

        config.name = "Robot";
        config.texture = "s&b:robot/skin.png";
        config.scaleX = 2;
        config.visible = false;
        config.pivotBone = "neck";
        config.bones.put("hand", new BonePose("hand"));
        config.bones.get("hand").rotateZ = 1.5F;
        config.boneSettings.settings.put("wave", settings);
        config.boneSettings.settings.put("rest", new BoneSettings("wave"));
        settings.speed = 2;
        settings.clamp = false;
        entry.texture = new ResourceLocation("s&b:robot/skin.png");
        entry.mipmap = true;
        entry.anisotropy = 4;
        config.groups.put("cap", entry);

        ModelConfig read = new ModelConfig();

        read.readNBT(config.writeNBT(null));
        assertEquals(config.writeNBT(null), read.writeNBT(null));
        assertEquals(config.texture, read.texture);
        assertEquals(2, read.boneSettings.settings.get("wave").speed, 0);
        assertEquals("wave", read.boneSettings.settings.get("rest").name);
        assertEquals(1.5F, read.bones.get("hand").rotateZ, 0);
        assertEquals(entry.texture, read.groups.get("cap").texture);
        assertEquals(4, read.groups.get("cap").anisotropy);

        // The mesh map through the registered JSON adapters
        JsonObject json = new JsonObject();
        JsonObject groups = new JsonObject();

        groups.add("cap", AnimationManager.INSTANCE.gson.toJsonTree(entry));
        json.add(CharMapCodec.decode("2zJ9zJ"), groups);
        ActionEntry fromJson = AnimationManager.INSTANCE.gson.fromJson(json, ModelConfig.class).groups.get("cap");
        assertEquals(entry.writeNBT(null), fromJson.writeNBT(null));

        // The morph, with its user config, pose and pose animation
        this.morph.userConfigData = config.writeNBT(null);
        this.morph.pose = new LimbMap();
        this.morph.pose.limbs.put("root", new BonePose("root"));
        this.morph.pose.limbs.get("root").scaleY = 3;
        this.morph.animation.duration = 4;
        this.morph.animated = true;

        NBTTagCompound tag = new NBTTagCompound();
        NBTTagCompound again = new NBTTagCompound();

        this.morph.toNBT(tag);
        AnimatedMorph copy = (AnimatedMorph) MorphManager.INSTANCE.morphFromNBT(tag);
        copy.toNBT(again);
        assertEquals(tag, again);
        assertEquals(3, copy.pose.limbs.get("root").scaleY, 0);
        assertEquals(4, copy.animation.duration);
        assertEquals("Robot", copy.getDisplayName());
    }
}
