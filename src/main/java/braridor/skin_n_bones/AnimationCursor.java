package braridor.skin_n_bones;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Animation cursor
 * 
 * This class represents a timing position holder/controller for the animation
 * on the model. It can be used to stop, play, or change speed of the current
 * state of the animation. It's also responsible for starting animation mix
 * fading.
 */
@SideOnly(Side.CLIENT)
public class AnimationCursor {
    public BoneTree animation;
    public BoneSettings settings;
    private int delayTicks;

    private float time;
    private int duration;
    private float speed = 1F;
    private boolean looping = false;
    private boolean active = false;
    public boolean enabled = true;
    public int priority;

    public AnimationCursor(BoneTree animation, BoneSettings settings) {
        this(animation, settings, true);
    }

    public AnimationCursor(BoneTree animation, BoneSettings settings, boolean looping) {
        this.animation = animation;
        this.settings = settings;
        // Kept as an int, so later wrapping and clamping compare time against a whole number of
        // ticks.
        this.duration = animation.getDuration();
        this.looping = looping;
        // Goes through setSpeed, so the starting speed is 1 times settings.speed rather than the
        // field's default.
        this.setSpeed(1);
    }

    public AnimationCursor(BoneTree animation, BoneSettings settings, boolean looping, int priority) {
        this(animation, settings, looping);
        this.priority = priority;
    }

    /**
     * Reset cursor to the beginning and stop animation
     */
    public void reset() {
        if (this.settings.reset) {
            // copySign also treats -0.0F as negative, so a reversed cursor restarts at the end.
            // Time only moves when settings.reset is set, but stop always runs.
            this.time = Math.copySign(1, this.speed) < 0 ? this.duration : 0;
        }

        this.stop();
    }

    public boolean isPlaying() {
        return this.active && this.delayTicks <= 0;
    }

    public boolean isDelaying() {
        return this.active && this.delayTicks > 0;
    }

    /**
     * Start animation with delay that depends on fade keyframe value
     */
    public void start() {
        // The fade value is truncated to whole ticks, so a fade of 5.7 gives a 5 tick delay.
        this.delayTicks = (int) this.settings.fade;
        this.active = true;
    }

    /**
     * Stop the animation immediately without resetting the time cursor
     */
    public void stop() {
        this.delayTicks = 0;
        this.active = false;
    }

    /**
     * Get delay progress
     * 
     * This method returns a delay progress value between 1 and 0. 0 is when it's
     * not on a delay. 1 is it just started delaying.
     */
    public float getDelayProgress(float partialTicks) {
        // Example: with 4 ticks left, partialTicks 0.5 and fade 5, the progress is (4 - 0.5) / 5 =
        // 0.7.
        return (this.delayTicks - partialTicks) / this.settings.fade;
    }

    /**
     * Set animation speed
     */
    public void setSpeed(float speed) {
        this.speed = speed * this.settings.speed;
    }

    /**
     * Update the cursor state
     * 
     * This will move the time variable by the current speed, and if necessary
     * reset the position to the beginning or the end of the animation depending
     * on the sign of the animation speed.
     */
    public void update() {
        // While delaying, only the countdown runs and time does not advance. The countdown happens
        // before the enabled check, so it continues even when disabled.
        if (this.active && this.delayTicks > 0) {
            this.delayTicks -= 1;

            return;
        }

        if (!this.enabled) {
            return;
        }

        this.time += this.speed;

        // A non-looping cursor that runs past the end while inactive is started, which begins the
        // fade delay.
        if (!this.looping && !this.active && this.time >= this.duration) {
            this.start();
        }

        if (this.looping) {
            // The overshoot is kept and settings.tick is added, and this only happens with clamp.
            // Example: duration 20, time 21.5 becomes 1.5 plus tick.
            if (this.time >= this.duration && this.speed > 0 && this.settings.clamp) {
                this.time -= this.duration;
                this.time += this.settings.tick;
            } else if (this.time < 0 && this.speed < 0 && this.settings.clamp) {
                this.time = this.duration + this.time;
                this.time -= this.settings.tick;
            }
        }
    }

    /**
     * Get time between previous and current ticks with excessive time 
     * managed (loops on range [0, duration)).
     */
    public float getInterpolatedTime(float partialTicks) {
        // Extrapolates partialTicks along the speed. Wrapping here skips the settings.tick offset
        // that update adds.
        float time = this.time + partialTicks * this.speed;

        if (this.looping) {
            if (time >= this.duration && this.speed > 0 && this.settings.clamp) {
                time -= this.duration;
            } else if (time < 0 && this.speed < 0 && this.settings.clamp) {
                time = this.duration + time;
            }
        }

        return time;
    }

    /**
     * Apply current time cursor position to the given model renderer
     */
    public void applyPose(Armature armature, float partialTicks) {
        for (AnimationGroup group : this.animation.children.values()) {
            // Groups without a bone of the same name in the armature are skipped.
            Bone bone = armature.bonesByName.get(group.name);

            if (bone != null) {
                group.applyPose(bone, this.getInterpolatedTime(partialTicks));
            }
        }
    }

    /**
     * Apply this model animation values to given model renderer with given
     * influence
     */
    public void applyKeyframes(Armature armature, float partialTicks, float blend) {
        for (AnimationGroup group : this.animation.children.values()) {
            Bone bone = armature.bonesByName.get(group.name);

            if (bone != null) {
                // Uses the stored tick time directly; partialTicks is not used here.
                group.applyBlend(bone, this.time, blend);
            }
        }
    }
}
