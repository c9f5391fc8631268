/*
 * Holds a named set of bones and turns their bind matrices into per-bone matrices for rendering.
 * Bones are registered with addBone, then prepare runs once to link each bone to its parent,
 * compute its matrix relative to the parent, collect the roots and size the matrices array.
 * updateMatrices fills that array and must only be called after prepare, since matrices is null
 * until then.
 */
package braridor.skin_n_bones;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.vecmath.Matrix4f;

public class Armature
{
    public String name;
    public String parentName = "";
    public Map<String, Bone> bonesByName = new HashMap<String, Bone>();
    /** Bones sorted by their index */
    public List<Bone> bones = new ArrayList<Bone>();
    public List<Bone> roots = new ArrayList<Bone>();
    public Matrix4f[] matrices;

    private boolean prepared;

    public Armature(String name)
    {
        this.name = name;
    }

    /**
     * This method registers the bone to this instance
     */
    public void addBone(Bone bone)
    {
        this.bonesByName.put(bone.name, bone);
        this.bones.add(bone);
    }

    /**
     * Prepare for rendering.
     */
    public void prepare()
    {
        // After the first call this does nothing, so bones added later are never linked or given a
        // local matrix.
        if (!this.prepared)
        {
            List<Bone> roots = new ArrayList<Bone>();

            for (Bone bone : this.bonesByName.values())
            {
                if (bone.isRoot())
                {
                    roots.add(bone);
                }

                if (!bone.parentName.isEmpty())
                {
                    bone.parent = this.bonesByName.get(bone.parentName);
                    // localMatrix becomes the inverse of the parent's bind matrix multiplied by
                    // the bone's own bind matrix, which is the bone's transform relative to its
                    // parent.
                    bone.localMatrix.set(bone.parent.bindMatrix);
                    bone.localMatrix.invert();
                    bone.localMatrix.mul(bone.bindMatrix);
                }
                else
                {
                    bone.localMatrix.set(bone.bindMatrix);
                }
            }

            // When no bone reports itself as a root, the existing roots list is kept.
            if (!roots.isEmpty())
            {
                this.roots = roots;
            }

            Collections.sort(this.bones, new Comparator<Bone>()
            {
                @Override
                public int compare(Bone o1, Bone o2)
                {
                    return o1.index - o2.index;
                }
            });

            this.matrices = new Matrix4f[this.bones.size()];
            this.prepared = true;
        }
    }

    public void updateMatrices()
    {
        for (Bone bone : this.bones)
        {
            // Each bone's index must lie between 0 and bones.size() - 1, because it is used
            // directly as the array slot.
            this.matrices[bone.index] = bone.computeMatrix();
        }
    }
}
