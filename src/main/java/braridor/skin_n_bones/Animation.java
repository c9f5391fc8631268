/*
 * Drives a timed transition of bone poses toward a target LimbMap. Settings (whether it animates,
 * the duration in ticks and the easing) are copied in by copySettings or reset, and reset also
 * rewinds the tick counter and clears the cached result. Each tick advances the counter while
 * animating. interpolate blends each bone of a source map toward the target by the fraction of
 * elapsed time and writes into the reused result map. The settings persist to an NBT compound that
 * holds only non-default values.
 */
package braridor.skin_n_bones;

import java.util.Map;

import braridor.mclib.utils.Interpolation;

import net.minecraft.nbt.NBTTagCompound;

public class Animation
{
    public boolean animates;
    public int duration = 10;
    public Interpolation interpolation = Interpolation.LINEAR;

    public LimbMap target;
    public LimbMap result = new LimbMap();

    /**
     * Counts ticks since the last reset; only tick advances it, and isPlaying stops reporting true
     * once it reaches duration.
     */
    private int ticks = 0;

    public void reset(Animation animation)
    {
        this.copySettings(animation);
        this.ticks = 0;
        // Drops poses blended toward a previous target, so interpolate builds them again lazily.
        this.result.limbs.clear();
    }

    public void copySettings(Animation animation)
    {
        this.animates = animation.animates;
        this.duration = animation.duration;
        this.interpolation = animation.interpolation;
    }

    /**
     * Only the three settings are compared; ticks, target and result play no part.
     */
    public boolean sameAs(Object obj)
    {
        if (obj instanceof Animation)
        {
            Animation animation = (Animation) obj;

            return this.animates == animation.animates && this.duration == animation.duration && this.interpolation == animation.interpolation;
        }

        return super.equals(obj);
    }

    public void tick()
    {
        if (this.animates)
        {
            this.ticks += 1;
        }
    }

    public boolean isPlaying()
    {
        return this.animates && this.ticks < this.duration && this.target != null;
    }

    public LimbMap interpolate(LimbMap from, float partialTicks)
    {
        // Adds the partial tick for smooth frames, e.g. ticks 4, partialTicks 0.5 and duration 10
        // give progress 0.45.
        float progress = (this.ticks + partialTicks) / this.duration;

        for (Map.Entry<String, BonePose> entry : from.limbs.entrySet())
        {
            String bone = entry.getKey();
            BonePose previous = this.result.limbs.get(bone);
            BonePose target = this.target.limbs.get(bone);

            // Bones missing from the target are skipped and keep whatever pose result already
            // holds for them.
            if (target == null)
            {
                continue;
            }
            else if (previous == null)
            {
                previous = new BonePose(bone);
                this.result.limbs.put(bone, previous);
            }

            previous.interpolate(target, entry.getValue(), progress, this.interpolation);
        }

        return this.result;
    }

    public NBTTagCompound serialize()
    {
        NBTTagCompound tag = new NBTTagCompound();

        if (this.animates) tag.func_74757_a("Animates", this.animates);
        // Default values are not written, and deserialize leaves a field unchanged when its key is
        // absent, so defaults survive a round trip.
        if (this.duration != 10) tag.func_74768_a("Duration", this.duration);
        if (this.interpolation != Interpolation.LINEAR) tag.func_74768_a("Interp", this.interpolation.ordinal());

        return tag;
    }

    public void deserialize(NBTTagCompound tag)
    {
        if (tag.func_74764_b("Animates")) this.animates = tag.func_74767_n("Animates");
        if (tag.func_74764_b("Duration")) this.duration = tag.func_74762_e("Duration");
        if (tag.func_74764_b("Interp"))
        {
            Interpolation[] values = Interpolation.values();
            int index = tag.func_74762_e("Interp");

            // Out-of-range ordinals are ignored, so the current interpolation is kept.
            if (index >= 0 && index < values.length) this.interpolation = values[index];
        }
    }
}
