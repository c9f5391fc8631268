/*
 * Drives a skinned entity's skeletal animation from its game state each tick. setupEntity reads
 * the entity through selectAnimation, which picks one base cursor via playAnimation and adds
 * one-shot layers via queueAnimation, then advances every cursor. setupArmature later poses the
 * armature from current, a fading previous and each queued cursor. Last tick's position, vertical
 * motion, ground flag and item-use flags are kept in fields so that movement and transitions can
 * be detected. reset must run before use, as the constructor does, to build the cursors from the
 * skin's actor and bone settings.
 */
package braridor.skin_n_bones;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class AnimationHandler implements RenderHook
{
    /* Motion animations */
    public AnimationCursor walk;
    public AnimationCursor walkBackward;
    public AnimationCursor walkForward;
    public AnimationCursor sprint;
    public AnimationCursor sneak;
    public AnimationCursor sneakMoving;

    public AnimationCursor swimMoving;
    public AnimationCursor swimIdle;

    public AnimationCursor flyMoving;
    public AnimationCursor flyIdle;

    public AnimationCursor rideMoving;
    public AnimationCursor rideIdle;

    public AnimationCursor death;
    public AnimationCursor fall;
    public AnimationCursor sleep;

    /* Special animations */
    public AnimationCursor jump;
    public AnimationCursor attack;
    public AnimationCursor hurt;
    public AnimationCursor land;
    public AnimationCursor bow;
    public AnimationCursor eat;
    /**
     * Set by setupAnimation; while non-null it overrides every state check in selectAnimation.
     * reset does not build this cursor.
     */
    public AnimationCursor forced;

    /* Current animation */
    public AnimationCursor current;
    /**
     * The cursor displaced by the last switch in playAnimation; setupArmature blends it only while
     * it is delaying.
     */
    public AnimationCursor previous;

    /* Special animations queue */
    public List<AnimationCursor> queue = new ArrayList<AnimationCursor>();

    /**
     * Supplies the actor and bone settings that reset builds cursors from, so it must be non-null
     * before reset runs.
     */
    public SkinBase skin;

    /**
     * Float.MAX_VALUE marks that no position has been seen yet; setupEntity replaces it on the
     * first call so the first dx and dz are zero instead of huge.
     */
    public double lastX = Float.MAX_VALUE;
    public double lastZ = Float.MAX_VALUE;
    public double lastMotionY;
    /**
     * Flags from the previous tick; comparing them with the new values detects jumps, landings and
     * the end of item use.
     */
    public boolean onGround = true;
    public boolean usingBow = false;
    public boolean drinking = false;

    public AnimationHandler(SkinBase skin)
    {
        this.skin = skin;
        this.reset();
    }

    @Override
    public void reset()
    {
        BoneSettingsMap settings = this.skin.settings.boneSettings;
        BobjActor actor = this.skin.actor;

        // Each cursor is rebuilt by passing the old one to actor.animate with settings looked up,
        // or created, under a decoded key. The third argument is false only for death, attack,
        // jump, hurt and land.
        this.walk = actor.animate(this.walk, settings.getOrCreate(CharMapCodec.decode("lNWz")), true);
        this.walkBackward = actor.animate(this.walkBackward, settings.getOrCreate(CharMapCodec.decode("0mW8lAo")), true);
        this.walkForward = actor.animate(this.walkForward, settings.getOrCreate(CharMapCodec.decode("6bAAlAo")), true);
        this.sprint = actor.animate(this.sprint, settings.getOrCreate(CharMapCodec.decode("JO6lAElAo")), true);
        this.sneak = actor.animate(this.sneak, settings.getOrCreate(CharMapCodec.decode("U6abU9lAo")), true);
        this.sneakMoving = actor.animate(this.sneakMoving, settings.getOrCreate(CharMapCodec.decode("U6abU9lAo7lNWz")), true);

        this.swimMoving = actor.animate(this.swimMoving, settings.getOrCreate(CharMapCodec.decode("J0l22lAo")), true);
        this.swimIdle = actor.animate(this.swimIdle, settings.getOrCreate(CharMapCodec.decode("J0l22lAo7lNWz")), true);

        this.flyMoving = actor.animate(this.flyMoving, settings.getOrCreate(CharMapCodec.decode("3WflAo")), true);
        this.flyIdle = actor.animate(this.flyIdle, settings.getOrCreate(CharMapCodec.decode("3WflAo7lNWz")), true);

        this.rideMoving = actor.animate(this.rideMoving, settings.getOrCreate(CharMapCodec.decode("6lNlAo")), true);
        this.rideIdle = actor.animate(this.rideIdle, settings.getOrCreate(CharMapCodec.decode("6lNlAo7lNWz")), true);

        this.death = actor.animate(this.death, settings.getOrCreate(CharMapCodec.decode("NflAo")), false);
        this.fall = actor.animate(this.fall, settings.getOrCreate(CharMapCodec.decode("3mWWlAo")), true);
        this.sleep = actor.animate(this.sleep, settings.getOrCreate(CharMapCodec.decode("JWzzOlAo")), true);

        this.attack = actor.animate(this.attack, settings.getOrCreate(CharMapCodec.decode("J0lOz")), false);
        // jump and hurt are the only cursors built with an extra argument, 2 and 3 respectively.
        this.jump = actor.animate(this.jump, settings.getOrCreate(CharMapCodec.decode("_b2O")), false, 2);
        this.hurt = actor.animate(this.hurt, settings.getOrCreate(CharMapCodec.decode("9b6E")), false, 3);
        this.land = actor.animate(this.land, settings.getOrCreate(CharMapCodec.decode("WmAN")), false);
        this.bow = actor.animate(this.bow, settings.getOrCreate(CharMapCodec.decode("J9aaE")), true);
        this.eat = actor.animate(this.eat, settings.getOrCreate(CharMapCodec.decode("UaAJb2z")), true);
    }

    @Override
    public void setupAnimation(AnimationCursor animation)
    {
        // A non-null cursor becomes forced; null clears it, so selectAnimation falls back to
        // state-based choices on the next tick.
        if (animation != null)
        {
            this.forced = animation;
        }
        else if (this.forced != null)
        {
            this.forced = null;
        }
    }

    @Override
    public void setupEntity(EntityLivingBase entity)
    {
        // On the first call the last position is seeded from the entity, so the initial delta is
        // zero.
        if (this.lastX == Float.MAX_VALUE)
        {
            this.lastX = entity.field_70165_t;
            this.lastZ = entity.field_70161_v;
        }

        // Selection runs before the updates, so a newly chosen or queued cursor is advanced in
        // this same tick.
        this.selectAnimation(entity);

        if (this.current != null)
        {
            this.current.update();
        }

        if (this.previous != null)
        {
            this.previous.update();
        }

        Iterator<AnimationCursor> iterator = this.queue.iterator();

        while (iterator.hasNext())
        {
            AnimationCursor animation = iterator.next();

            animation.update();

            // Queued cursors for which isPlaying() returns true are stopped and dropped; removal
            // goes through the iterator so the loop stays valid while the list shrinks.
            if (animation.isPlaying())
            {
                animation.stop();
                iterator.remove();
            }
        }
    }

    /**
     * Choose the right animation for current state of the entity
     *
     * For the sake of clarity, here is the order in which the states
     * are checked:
     * - Forced
     * - Death
     * - Sleeping
     * - Swimming
     * - Riding
     * - Flying
     * - Sneaking
     * - Falling
     * - Sprinting
     * - Walking backward or walking forward or walking idle
     */
    protected void selectAnimation(EntityLivingBase entity)
    {
        double dx = entity.field_70165_t - this.lastX;
        double dz = entity.field_70161_v - this.lastZ;
        boolean flying = entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75100_b;
        boolean swimming = entity.func_70090_H();
        // Per-tick threshold on either horizontal axis: 0.1 when flying, 0.025 when swimming, else
        // 0.01. A delta of 0.05 counts as moving on foot or swimming but not when flying.
        float sensitivity = flying ? 0.1F : (swimming ? 0.025F : 0.01F);
        boolean moving = Math.abs(dx) > sensitivity || Math.abs(dz) > sensitivity;

        // Only one of these branches plays a base animation per tick; the one-shot checks further
        // down run regardless of which branch was taken.
        if (this.forced != null)
        {
            this.playAnimation(this.forced);
        }
        else if (entity.func_110143_aJ() <= 0)
        {
            this.playAnimation(this.death);
        }
        else if (entity.func_70608_bn())
        {
            this.playAnimation(this.sleep);
        }
        else if (swimming)
        {
            this.playAnimation(!moving ? this.swimIdle : this.swimMoving);
        }
        else if (entity.func_184218_aH())
        {
            Entity vehicle = entity.func_184187_bx();

            // moving is recomputed from the vehicle's coordinates against lastX and lastZ; both
            // are overwritten again with the entity's coordinates at the end of the method.
            moving = Math.abs(vehicle.field_70165_t - this.lastX) > sensitivity || Math.abs(vehicle.field_70161_v - this.lastZ) > sensitivity;
            this.lastX = vehicle.field_70165_t;
            this.lastZ = vehicle.field_70161_v;

            this.playAnimation(!moving ? this.rideIdle : this.rideMoving);
        }
        else if (flying || entity.func_184613_cA())
        {
            this.playAnimation(!moving ? this.flyIdle : this.flyMoving);
        }
        else
        {
            // Horizontal distance this tick, rounded to three decimals: dx 0.03 and dz 0.04 give
            // 0.05. Each branch divides by its own constant (0.065 sneaking, 0.281 sprinting,
            // 0.216 walking), so 0.05 while walking becomes a speed of about 0.231.
            float speed = (float) (Math.round(Math.sqrt(dx * dx + dz * dz) * 1000) / 1000.0);

            if (entity.func_70093_af())
            {
                speed /= 0.065f;

                this.playAnimation(!moving ? this.sneakMoving : this.sneak);

                if (this.sneak != null)
                {
                    // The sign of field_191988_bg sets the direction: zero or a negative value
                    // plays sneak in reverse.
                    this.sneak.setSpeed(entity.field_191988_bg > 0 ? speed : -speed);
                }
            }
            else if (!entity.field_70122_E && entity.field_70181_x < 0.0D && entity.field_70143_R > 1.25F)
            {
                this.playAnimation(this.fall);
            }
            else if (entity.func_70051_ag() && this.sprint != null)
            {
                this.playAnimation(this.sprint);
                this.sprint.setSpeed(speed / 0.281F);
            }
            else
            {
                this.playAnimation(!moving ? this.walk : this.walkForward);

                speed /= 0.216f;

                if (this.walkForward != null)
                {
                    // walkForward keeps a forward speed when field_191988_bg is zero, while
                    // walkBackward turns negative at zero; with distance 0.05 and field_191988_bg
                    // 0, walkForward gets about 0.231 and walkBackward about -0.231.
                    this.walkForward.setSpeed(entity.field_191988_bg >= 0 ? speed : -speed);
                }

                if (this.walkBackward != null)
                {
                    this.walkBackward.setSpeed(entity.field_191988_bg > 0 ? speed : -speed);
                }
            }

            // Landing is queued when field_70122_E turns true after a tick off the ground, while
            // not sprinting, with last tick's field_70181_x below -0.5.
            if (entity.field_70122_E && !this.onGround && !entity.func_70051_ag() && this.lastMotionY < -0.5F)
            {
                this.queueAnimation(this.land);
            }
        }

        // Jump is queued on the tick the entity leaves the ground with the absolute field_70181_x
        // above 0.2; onGround is cleared here and reassigned at the end of the method.
        if (!entity.field_70122_E && this.onGround && Math.abs(entity.field_70181_x) > 0.2F)
        {
            this.queueAnimation(this.jump);
            this.onGround = false;
        }

        // Keep last tick's flags so that a switch from using to not using can fade out the
        // matching animation below.
        boolean usingBow = this.usingBow;
        boolean drinking = this.drinking;
        ItemStack stack = entity.func_184614_ca();

        // An empty held stack clears both flags, which can trigger the fade-out below.
        if (stack.func_190926_b())
        {
            this.usingBow = false;
            this.drinking = false;
        }
        else
        {
            boolean using = entity.func_184605_cv() > 0;

            if (using)
            {
                EnumAction action = stack.func_77975_n();

                if (action == EnumAction.BOW)
                {
                    // The contains check queues bow only on the first tick of use; queueAnimation
                    // resets cursors already queued, so without it the animation would restart
                    // every tick.
                    if (!this.queue.contains(this.bow))
                    {
                        this.queueAnimation(this.bow);
                    }

                    this.usingBow = true;
                }
                else if (action == EnumAction.DRINK || action == EnumAction.EAT)
                {
                    if (!this.queue.contains(this.eat))
                    {
                        this.queueAnimation(this.eat);
                    }

                    this.drinking = true;
                }
            }
            else
            {
                this.usingBow = false;
                this.drinking = false;
            }
        }

        // start() runs only on the true-to-false edge, so once per end of use.
        if (usingBow && !this.usingBow && this.bow != null)
        {
            this.bow.start();
        }

        if (drinking && !this.drinking && this.eat != null)
        {
            this.eat.start();
        }

        // True only on the tick where the hurt timer sits one below its start, so the hurt animation
        // is queued once rather than every tick.
        if (entity.field_70737_aN == entity.field_70738_aO - 1)
        {
            this.queueAnimation(this.hurt);
        }

        // Attack is queued when field_82175_bq is set and field_70733_aJ is exactly zero, and not
        // while func_70608_bn is true.
        if (entity.field_82175_bq && entity.field_70733_aJ == 0.0F && !entity.func_70608_bn())
        {
            this.queueAnimation(this.attack);
        }

        // Stored for the next tick's movement deltas, landing check and jump check.
        this.lastX = entity.field_70165_t;
        this.lastZ = entity.field_70161_v;
        this.lastMotionY = entity.field_70181_x;
        this.onGround = entity.field_70122_E;
    }

    public void playAnimation(AnimationCursor animation)
    {
        // Replaying the same cursor is ignored, so it is not reset every tick; a null cursor
        // leaves the current one playing.
        if (this.current == animation || animation == null)
        {
            return;
        }

        // A cursor with equal or higher priority takes over, and a lower one is ignored. The old
        // cursor is kept as previous and its fade delay begun, so render fades it out.
        if (this.current == null || animation.priority >= this.current.priority)
        {
            if (this.current != null)
            {
                this.previous = this.current;
                this.previous.start();
            }

            this.current = animation;
            // The incoming cursor is reset each time it takes over.
            this.current.reset();
        }
    }

    public void queueAnimation(AnimationCursor animation)
    {
        if (animation == null)
        {
            return;
        }

        // Re-queuing a cursor already in the queue only resets it, so the queue never holds
        // duplicates.
        if (this.queue.contains(animation))
        {
            animation.reset();
        }
        else
        {
            animation.reset();
            this.queue.add(animation);
        }
    }

    @Override
    public void setupArmature(Armature armature, float partialTicks)
    {
        if (this.current != null)
        {
            // The base pose goes first; previous and queued cursors are applied on top of it.
            this.current.applyPose(armature, partialTicks);
        }

        if (this.previous != null && this.previous.isDelaying())
        {
            // The weight falls as the delay progresses: at 0.25 progress the previous keyframes
            // are blended at 0.75, reaching 0 at progress 1.
            this.previous.applyKeyframes(armature, partialTicks, 1.0F - this.previous.getDelayProgress(partialTicks));
        }

        for (AnimationCursor animation : this.queue)
        {
            if (animation.isDelaying())
            {
                // Queued cursors in their delay fade out the same way; otherwise they apply a full
                // pose over the base.
                animation.applyKeyframes(armature, partialTicks, 1.0F - animation.getDelayProgress(partialTicks));
            }
            else
            {
                animation.applyPose(armature, partialTicks);
            }
        }
    }
}
