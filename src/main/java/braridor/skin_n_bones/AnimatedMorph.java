/*
 * A morph that shows a loaded animation's model through a client-side SkinRenderer, which is built
 * lazily from the animation name and the user config. update, render, renderOnScreen and
 * getDisplayName each call initiateAnimator first. As a result the animator is created once the
 * animation is loaded, and is refreshed after fromNBT marks the config as changed. Copying goes
 * through NBT: copy writes the source to a tag and reads it back. canMerge hands over the pose and
 * restarts the pose animation with the previous pose as its target.
 */
package braridor.skin_n_bones;

import braridor.metamorph.api.morphs.AbstractMorph;
import braridor.metamorph.bodypart.BodyPartManager;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

/**
 * A morph that shows an animation's model, with the user's config, a pose laid over the state
 * animations, and body parts on its bones
 */
public class AnimatedMorph extends AbstractMorph
{
    /**
     * Stays empty until set directly (as ClientSetup.getMorphs does) or read from NBT;
     * initiateAnimator waits until AnimationManager knows this name.
     */
    public String animationName = "";

    @SideOnly(Side.CLIENT)
    public SkinRenderer animator;

    public BodyPartManager parts = new BodyPartManager();
    public LimbMap pose;
    public Animation animation = new Animation();
    public boolean animated;
    /**
     * May be null, and fromNBT leaves it null when no config was saved. The flag below is set by
     * fromNBT and cleared by updateAnimator.
     */
    public NBTTagCompound userConfigData;
    public boolean userConfigChanged;

    public AnimatedMorph()
    {
        // ClientSetup.hasMorph matches this name, so the factory is asked to rebuild this morph
        // from NBT.
        this.name = SkinNBonesMod.MOD_ID;
    }

    /**
     * Builds the animator when there is none or the user config changed, once the animation is
     * loaded
     */
    @SideOnly(Side.CLIENT)
    public void initiateAnimator()
    {
        if ((this.animator == null || this.userConfigChanged) && AnimationManager.INSTANCE.getAnimation(this.animationName) != null)
        {
            this.updateAnimator();
        }
    }

    /**
     * Applies the user config to the animator, keeping the same animator object once made
     */
    @SideOnly(Side.CLIENT)
    public void updateAnimator()
    {
        if (this.animator == null)
        {
            // The renderer is given this morph as well as the name and config.
            this.animator = new SkinRenderer(this.animationName, this.userConfigData, this);
        }
        else
        {
            this.animator.readConfig(this.userConfigData);
            // Only an existing animator re-reads the config and resets its hook; a new one is left
            // as its constructor set it up.
            this.animator.hook.reset();
        }

        this.userConfigChanged = false;
    }

    @Override
    public void update(EntityLivingBase target)
    {
        super.update(target);
        // The pose animation ticks every update, even before the animator exists.
        this.animation.tick();
        this.initiateAnimator();

        if (this.animator != null)
        {
            // The hook is given the entity each tick, but only once an animator exists.
            this.animator.hook.setupEntity(target);
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void render(EntityLivingBase entity, double x, double y, double z, float entityYaw, float partialTicks)
    {
        this.initiateAnimator();

        if (this.animator != null)
        {
            this.animator.render(entity, x, y, z, entityYaw, partialTicks);
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void renderOnScreen(EntityPlayer player, int x, int y, float scale, float alpha)
    {
        this.initiateAnimator();

        if (this.animator != null)
        {
            // Scales the GUI size by the model's vertical scale; for example, a scale of 20 with
            // scaleY 1.5 draws at 30.
            scale *= this.animator.settings.scaleY;

            GL11.glPushMatrix();
            GL11.glTranslatef(x, y, 0);
            // Y is negated because GUI coordinates grow downward while model space grows upward.
            GL11.glScalef(scale, -scale, scale);
            // Drawn at the origin with zero yaw and zero partial ticks; the matrix above places it
            // at (x, y).
            this.animator.render(player, 0, 0, 0, 0, 0);
            GL11.glPopMatrix();
        }
    }

    @Override
    public String getDisplayName()
    {
        this.initiateAnimator();

        // Without an animator the name comes from the config registered in AnimationManager.
        String name = this.animator == null ? AnimationManager.INSTANCE.getConfig(this.animationName).config.name : this.animator.settings.name;

        // An empty configured name falls back to the animation name.
        return name.isEmpty() ? this.animationName : name;
    }

    /**
     * Takes the other morph's pose when both show the same animation; when the other's animation
     * animates, the change plays from the old pose.
     */
    @Override
    public boolean canMerge(AbstractMorph morph)
    {
        if (morph instanceof AnimatedMorph && ((AnimatedMorph) morph).animationName.equals(this.animationName))
        {
            AnimatedMorph other = (AnimatedMorph) morph;
            LimbMap old = this.pose;

            // The pose is copied so the two morphs don't share one LimbMap; a null pose stays
            // null.
            this.pose = other.pose == null ? null : other.pose.copy();
            this.animation.reset(other.animation);
            this.animation.target = old;

            return true;
        }

        return false;
    }

    @Override
    public AbstractMorph create()
    {
        return new AnimatedMorph();
    }

    @Override
    public void copy(AbstractMorph from)
    {
        super.copy(from);

        if (from instanceof AnimatedMorph)
        {
            // Round-tripping through NBT carries every saved field over and gives this morph its
            // own copy of the config.
            NBTTagCompound tag = new NBTTagCompound();

            ((AnimatedMorph) from).toNBT(tag);
            this.fromNBT(tag);
        }
    }

    @Override
    public void toNBT(NBTTagCompound tag)
    {
        super.toNBT(tag);

        NBTTagCompound animation = this.animation.serialize();

        tag.func_74778_a("Animation", this.animationName);
        // The config is copied and written only when non-empty, so an empty config reads back as
        // null.
        if (this.userConfigData != null && !this.userConfigData.func_82582_d()) tag.func_74782_a("Config", this.userConfigData.func_74737_b());
        if (this.pose != null) tag.func_74782_a("Pose", this.pose.writeToNBT());
        if (!animation.func_82582_d()) tag.func_74782_a("PoseAnimation", animation);
        // Written only when true; fromNBT reads a missing key as false.
        if (this.animated) tag.func_74757_a("Animated", true);
        if (!this.parts.parts.isEmpty()) tag.func_74782_a("BodyParts", this.parts.toNBT());
    }

    @Override
    public void fromNBT(NBTTagCompound tag)
    {
        super.fromNBT(tag);

        this.animationName = tag.func_74779_i("Animation");
        this.userConfigData = tag.func_74764_b("Config") ? tag.func_74775_l("Config") : null;
        // Always set, so the next initiateAnimator applies the config just read, even to an
        // existing animator.
        this.userConfigChanged = true;
        this.animated = tag.func_74767_n("Animated");

        // Without a Pose key the current pose is kept rather than cleared.
        if (tag.func_74764_b("Pose"))
        {
            this.pose = new LimbMap();
            this.pose.readFromNBT(tag.func_74775_l("Pose"));
        }

        if (tag.func_74764_b("PoseAnimation"))
        {
            this.animation.deserialize(tag.func_74775_l("PoseAnimation"));
        }

        if (tag.func_74764_b("BodyParts"))
        {
            // Body parts are stored as a list of compounds.
            this.parts.fromNBT(tag.func_150295_c("BodyParts", Constants.NBT.TAG_COMPOUND));
        }
    }
}
