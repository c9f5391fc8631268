/*
 * Groups AnimationGroup children under a bone name and reports the tree's duration as the longest
 * child duration, or zero when there are no children.
 */
package braridor.skin_n_bones;

import java.util.HashMap;
import java.util.Map;

public class BoneTree
{
    public String name;
    public Map<String, AnimationGroup> children = new HashMap<String, AnimationGroup>();

    public BoneTree(String name)
    {
        this.name = name;
    }

    public int getDuration()
    {
        int duration = 0;

        for (AnimationGroup group : this.children.values())
        {
            duration = Math.max(duration, group.getDuration());
        }

        return duration;
    }
}
