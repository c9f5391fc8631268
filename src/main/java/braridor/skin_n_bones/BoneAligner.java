/*
 * Rotates a bone so that its local Y axis points at a target bone's origin, working from both
 * world matrices. It can also add a translation that puts the bone's tip on that origin.
 */
package braridor.skin_n_bones;

import javax.vecmath.Matrix4f;
import javax.vecmath.Vector3f;
import javax.vecmath.Vector4f;

public class BoneAligner
{
    public Bone target;
    /**
     * Only zero is tested: zero turns aligning off and any other value turns it on.
     */
    public int mode = 0;
    public boolean keepOffset;

    private Vector4f start = new Vector4f();
    private Vector4f end = new Vector4f();
    private Matrix4f m = new Matrix4f();

    public BoneAligner(Bone bone, int mode, boolean keepOffset)
    {
        this.target = bone;
        this.mode = mode;
        this.keepOffset = keepOffset;
    }

    /**
     * Rotates the given bone so that it points at the target bone's origin
     */
    public void align(Bone bone)
    {
        if (this.mode == 0 || this.target == null)
        {
            return;
        }

        this.start.set(0, 0, 0, 1);
        this.target.matrix.transform(this.start);

        this.end.set(0, 0, 0, 1);
        bone.matrix.transform(this.end);

        // The vector now runs from the target's origin to the bone's origin, so length is their
        // distance.
        this.end.sub(this.start);
        float length = this.end.length();

        this.m.set(bone.matrix);
        this.m.invert();
        this.end.set(this.start);
        // The target's origin, moved into the bone's own frame, gives the direction to aim along.
        this.m.transform(this.end);

        Vector3f dir = new Vector3f(this.end.x, this.end.y, this.end.z);
        dir.normalize();

        this.end.set(0, 0, 1, 1);
        this.target.matrix.transform(this.end);

        Vector3f up = new Vector3f(0, 1, 0);
        up.normalize();
        // This yields dir × up; side below is up × dir, so the three columns are perpendicular
        // unit axes.
        up.cross(dir, up);

        // A target straight along the Y axis leaves no cross product: the X axis is kept then.
        if (up.lengthSquared() == 0)
        {
            up.set(1, 0, 0);
        }

        up.normalize();

        Vector3f side = new Vector3f(0, 0, 0);
        side.cross(up, dir);
        side.normalize();

        this.m.setIdentity();
        this.m.m00 = up.x; this.m.m10 = up.y; this.m.m20 = up.z;
        this.m.m01 = dir.x; this.m.m11 = dir.y; this.m.m21 = dir.z;
        this.m.m02 = side.x; this.m.m12 = side.y; this.m.m22 = side.z;

        if (this.keepOffset)
        {
            // The bone moves along its aim by the distance its length falls short. With origins 5
            // apart and a boneLength of 2, it moves 3.
            this.end.set(0, length - bone.boneLength, 0, 1);
            this.m.transform(this.end);

            this.m.m03 = this.end.x; this.m.m13 = this.end.y; this.m.m23 = this.end.z;
        }

        Matrix4f parent = new Matrix4f();
        parent.setIdentity();

        // The bone is rebuilt from its local matrix first, so repeated calls do not stack
        // rotations.
        bone.matrix.set(bone.localMatrix);
        bone.updateMatrix();
        bone.matrix.mul(this.m);

        // With no parent, the identity matrix leaves the bone's matrix unchanged.
        if (bone.parent != null)
        {
            parent = new Matrix4f(bone.parent.matrix);
        }

        parent.mul(bone.matrix);
        bone.matrix.set(parent);
    }
}
