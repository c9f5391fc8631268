package braridor.skin_n_bones;

import javax.vecmath.Matrix4f;
import javax.vecmath.Vector3f;

/**
 * A bone of an armature: its bind matrix (model space), the matrices computed from it, and the
 * pose (translate, scale and rotate in radians) that animations set.
 */
public class Bone
{
    public String name;
    public String parentName;
    public Bone parent;
    public int index;
    public float boneLength;

    public Matrix4f bindMatrix;
    public Matrix4f localMatrix = new Matrix4f();
    public Matrix4f matrix = new Matrix4f();

    public float translateX;
    public float translateY;
    public float translateZ;
    public float scaleX = 1;
    public float scaleY = 1;
    public float scaleZ = 1;
    public float rotateX;
    public float rotateY;
    public float rotateZ;

    public Bone(String name, String parentName, int index, float boneLength, Matrix4f bindMatrix)
    {
        this.name = name;
        this.parentName = parentName;
        this.index = index;
        this.boneLength = boneLength;
        this.bindMatrix = bindMatrix;
    }

    public boolean isRoot()
    {
        return this.parentName.isEmpty();
    }

    /**
     * Puts the bone back into its rest pose
     */
    public void reset()
    {
        this.translateX = this.translateY = this.translateZ = 0;
        this.scaleX = this.scaleY = this.scaleZ = 1;
        this.rotateX = this.rotateY = this.rotateZ = 0;
    }

    /**
     * Applies the pose to the matrix: translation, then rotation Z, Y, X, then scale.
     */
    public void updateMatrix()
    {
        Matrix4f m = new Matrix4f();

        m.setIdentity();
        m.setTranslation(new Vector3f(this.translateX, this.translateY, this.translateZ));
        this.matrix.mul(m);
        m.rotZ(this.rotateZ);
        this.matrix.mul(m);
        m.rotY(this.rotateY);
        this.matrix.mul(m);
        m.rotX(this.rotateX);
        this.matrix.mul(m);
        m.setIdentity();
        m.m00 = this.scaleX;
        m.m11 = this.scaleY;
        m.m22 = this.scaleZ;
        this.matrix.mul(m);
    }

    /**
     * Computes the posed matrix (parent's matrix, local matrix, pose) and returns the skinning
     * matrix, which moves a vertex from the bind pose into this pose. The parent must be computed
     * first.
     */
    public Matrix4f computeMatrix()
    {
        this.matrix.set(this.localMatrix);
        this.updateMatrix();

        if (this.parent != null)
        {
            Matrix4f matrix = new Matrix4f(this.parent.matrix);

            matrix.mul(this.matrix);
            this.matrix.set(matrix);
        }

        Matrix4f skin = new Matrix4f(this.bindMatrix);

        skin.invert();
        skin.mul(this.matrix, skin);

        return skin;
    }
}
