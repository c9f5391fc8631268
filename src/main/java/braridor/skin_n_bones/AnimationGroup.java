package braridor.skin_n_bones;

import java.util.ArrayList;
import java.util.List;

public class AnimationGroup
{
    public String name;
    public List<BoneChannel> channels = new ArrayList<BoneChannel>();

    public AnimationGroup(String name)
    {
        this.name = name;
    }

    /**
     * Apply the pose on the bone
     *
     * @param bone
     *            target bone
     * @param time
     *            animation time code
     */
    public void applyPose(Bone bone, float time)
    {
        for (BoneChannel channel : this.channels)
        {
            channel.applyPose(bone, time);
        }
    }

    /**
     * Apply the blend pose of this action group onto the bone.
     *
     * @param bone
     * @param time
     * @param factor
     */
    public void applyBlend(Bone bone, float time, float factor)
    {
        // The same factor is passed unchanged to every channel.
        for (BoneChannel channel : this.channels)
        {
            channel.applyBlend(bone, time, factor);
        }
    }

    /**
     * Get the duration of this group
     *
     * @return a duration of this group
     */
    public int getDuration()
    {
        // The latest last keyframe across channels, taking each channel's final keyframe as its
        // end; channels ending at 20 and 35 give 35, and no keyframes at all give 0.
        int duration = 0;

        for (BoneChannel channel : this.channels)
        {
            int kf = channel.keyframes.size();

            if (kf > 0)
            {
                duration = Math.max(duration, channel.keyframes.get(kf - 1).tick);
            }
        }

        return duration;
    }
}
