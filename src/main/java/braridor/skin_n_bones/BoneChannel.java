/*
 * Stores one animated property of a bone and evaluates its keyframes at a given time to write that
 * property. The property is chosen by path: "location", "rotation", and any other path meaning
 * scale. The axis is chosen by index: 0 for X, 1 for Y, anything else for Z. applyPose overwrites
 * the bone's value and applyBlend mixes with it; both do nothing when the channel has no
 * keyframes.
 */
package braridor.skin_n_bones;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyframes of one property (location, rotation or scale) on one axis of a bone
 */
public class BoneChannel
{
    public String path;
    public int index;
    public List<Keyframe> keyframes = new ArrayList<Keyframe>();

    public BoneChannel(String path, int index)
    {
        this.path = path;
        this.index = index;
    }

    /**
     * Value at the given time; the first and last keyframes hold before and after the keys.
     */
    public float calculate(float time)
    {
        // Keyframes are expected in ascending tick order. With a single keyframe the loop is
        // skipped and its value is returned.
        int last = this.keyframes.size() - 1;

        for (int i = 0; i < last; i++)
        {
            Keyframe a = this.keyframes.get(i);
            Keyframe b = this.keyframes.get(i + 1);

            // Only the first pair can reach this, because later pairs start at ticks already
            // passed.
            if (time < a.tick)
            {
                return a.value;
            }

            if (time < b.tick)
            {
                // For example, keys at ticks 0 and 10 with time 5 pass a factor of (5 - 0) / (10 -
                // 0) = 0.5 to the first keyframe's interpolation.
                return a.interpolate((time - a.tick) / (b.tick - a.tick), b);
            }
        }

        return this.keyframes.get(last).value;
    }

    public void applyPose(Bone bone, float time)
    {
        // The guard is required because calculate would index -1 on an empty list.
        if (!this.keyframes.isEmpty())
        {
            this.set(bone, this.calculate(time));
        }
    }

    /**
     * Mixes this channel's value with the bone's current one: factor 0 gives this channel's value,
     * 1 leaves the bone as it is.
     */
    public void applyBlend(Bone bone, float time, float factor)
    {
        if (!this.keyframes.isEmpty())
        {
            this.set(bone, Keyframe.lerp(this.calculate(time), this.get(bone), factor));
        }
    }

    private float get(Bone bone)
    {
        if (this.path.equals("location"))
        {
            return this.index == 0 ? bone.translateX : (this.index == 1 ? bone.translateY : bone.translateZ);
        }
        else if (this.path.equals("rotation"))
        {
            return this.index == 0 ? bone.rotateX : (this.index == 1 ? bone.rotateY : bone.rotateZ);
        }

        return this.index == 0 ? bone.scaleX : (this.index == 1 ? bone.scaleY : bone.scaleZ);
    }

    private void set(Bone bone, float value)
    {
        if (this.path.equals("location"))
        {
            if (this.index == 0) bone.translateX = value;
            else if (this.index == 1) bone.translateY = value;
            else bone.translateZ = value;
        }
        else if (this.path.equals("rotation"))
        {
            if (this.index == 0) bone.rotateX = value;
            else if (this.index == 1) bone.rotateY = value;
            else bone.rotateZ = value;
        }
        else
        {
            if (this.index == 0) bone.scaleX = value;
            else if (this.index == 1) bone.scaleY = value;
            else bone.scaleZ = value;
        }
    }
}
