/*
 * Holds one named bone's translation, scale and rotation on three axes, and moves those nine
 * values between poses and NBT. interpolate fills this pose from two others, copy and copyObject
 * make a new pose, and isSame compares the nine values. writeToNBT stores only values that differ
 * from their defaults (0, or 1 for scale), and readFromNBT sets only fields whose key check
 * passes. So a new pose read back from a written tag gets the defaults for the omitted fields.
 */
package braridor.skin_n_bones;

import braridor.mclib.utils.Interpolation;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.Constants;

public class BonePose
{
    public String name = "";
    public float translateX;
    public float translateY;
    public float translateZ;
    /**
     * Scale defaults to 1 rather than 0. That is the identity for the multiplication SkinRenderer
     * applies, and the value writeToNBT treats as unset.
     */
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float scaleZ = 1.0F;
    public float rotateX;
    public float rotateY;
    public float rotateZ;

    public BonePose(String name)
    {
        this.name = name;
    }

    /**
     * Sets each of the nine fields from the same field of a and b at the given progress, using the
     * supplied interpolation. The name is left unchanged. Each line reads a and b before writing
     * this, so passing this as a or b still works field by field.
     */
    public void interpolate(BonePose a, BonePose b, float progress, Interpolation interpolation)
    {
        this.translateX = interpolation.interpolate(a.translateX, b.translateX, progress);
        this.translateY = interpolation.interpolate(a.translateY, b.translateY, progress);
        this.translateZ = interpolation.interpolate(a.translateZ, b.translateZ, progress);
        this.scaleX = interpolation.interpolate(a.scaleX, b.scaleX, progress);
        this.scaleY = interpolation.interpolate(a.scaleY, b.scaleY, progress);
        this.scaleZ = interpolation.interpolate(a.scaleZ, b.scaleZ, progress);
        this.rotateX = interpolation.interpolate(a.rotateX, b.rotateX, progress);
        this.rotateY = interpolation.interpolate(a.rotateY, b.rotateY, progress);
        this.rotateZ = interpolation.interpolate(a.rotateZ, b.rotateZ, progress);
    }

    public BonePose copy()
    {
        // The copy keeps the name and all nine values.
        BonePose pose = new BonePose(this.name);

        pose.translateX = this.translateX;
        pose.translateY = this.translateY;
        pose.translateZ = this.translateZ;
        pose.scaleX = this.scaleX;
        pose.scaleY = this.scaleY;
        pose.scaleZ = this.scaleZ;
        pose.rotateX = this.rotateX;
        pose.rotateY = this.rotateY;
        pose.rotateZ = this.rotateZ;

        return pose;
    }

    /**
     * Compares only the nine transform values with float ==, ignoring name. So 0.0 and -0.0 match,
     * while NaN never matches itself.
     */
    public boolean isSame(Object obj)
    {
        if (obj instanceof BonePose)
        {
            BonePose bonePose = (BonePose) obj;
            boolean result = bonePose.translateX == this.translateX
                    && bonePose.translateY == this.translateY
                    && bonePose.translateZ == this.translateZ;

            result = result
                    && bonePose.scaleX == this.scaleX
                    && bonePose.scaleY == this.scaleY
                    && bonePose.scaleZ == this.scaleZ;

            result = result
                    && bonePose.rotateX == this.rotateX
                    && bonePose.rotateY == this.rotateY
                    && bonePose.rotateZ == this.rotateZ;

            return result;
        }

        // Any non-BonePose, including null, goes to Object.equals, which yields false because obj
        // cannot be this.
        return super.equals(obj);
    }

    public void readFromNBT(NBTTagCompound tag)
    {
        // Each field is set only when the check on its key passes; otherwise it keeps whatever
        // value it already had. The keys are the same ones writeToNBT uses.
        if (tag.func_150297_b(CharMapCodec.decode("5"), Constants.NBT.TAG_ANY_NUMERIC))
        {
            this.translateX = tag.func_74760_g(CharMapCodec.decode("5"));
        }

        if (tag.func_150297_b(CharMapCodec.decode("."), Constants.NBT.TAG_ANY_NUMERIC))
        {
            this.translateY = tag.func_74760_g(CharMapCodec.decode("."));
        }

        if (tag.func_150297_b(CharMapCodec.decode("d"), Constants.NBT.TAG_ANY_NUMERIC))
        {
            this.translateZ = tag.func_74760_g(CharMapCodec.decode("d"));
        }

        if (tag.func_150297_b(CharMapCodec.decode("15"), Constants.NBT.TAG_ANY_NUMERIC))
        {
            this.scaleX = tag.func_74760_g(CharMapCodec.decode("15"));
        }

        if (tag.func_150297_b(CharMapCodec.decode("1."), Constants.NBT.TAG_ANY_NUMERIC))
        {
            this.scaleY = tag.func_74760_g(CharMapCodec.decode("1."));
        }

        if (tag.func_150297_b(CharMapCodec.decode("1d"), Constants.NBT.TAG_ANY_NUMERIC))
        {
            this.scaleZ = tag.func_74760_g(CharMapCodec.decode("1d"));
        }

        if (tag.func_150297_b(CharMapCodec.decode("H5"), Constants.NBT.TAG_ANY_NUMERIC))
        {
            this.rotateX = tag.func_74760_g(CharMapCodec.decode("H5"));
        }

        if (tag.func_150297_b(CharMapCodec.decode("H."), Constants.NBT.TAG_ANY_NUMERIC))
        {
            this.rotateY = tag.func_74760_g(CharMapCodec.decode("H."));
        }

        if (tag.func_150297_b(CharMapCodec.decode("Hd"), Constants.NBT.TAG_ANY_NUMERIC))
        {
            this.rotateZ = tag.func_74760_g(CharMapCodec.decode("Hd"));
        }
    }

    /**
     * A null tag is replaced by a new compound; otherwise entries are added to the caller's tag.
     * The tag is returned either way.
     */
    public NBTTagCompound writeToNBT(NBTTagCompound tag)
    {
        if (tag == null)
        {
            tag = new NBTTagCompound();
        }

        // Values equal to their default are not written. For example, a pose with only rotateY =
        // 90 yields a tag with a single entry.
        if (this.translateX != 0)
        {
            tag.func_74776_a(CharMapCodec.decode("5"), this.translateX);
        }

        if (this.translateY != 0)
        {
            tag.func_74776_a(CharMapCodec.decode("."), this.translateY);
        }

        if (this.translateZ != 0)
        {
            tag.func_74776_a(CharMapCodec.decode("d"), this.translateZ);
        }

        // Scale is skipped at 1, not 0, matching its field default.
        if (this.scaleX != 1)
        {
            tag.func_74776_a(CharMapCodec.decode("15"), this.scaleX);
        }

        if (this.scaleY != 1)
        {
            tag.func_74776_a(CharMapCodec.decode("1."), this.scaleY);
        }

        if (this.scaleZ != 1)
        {
            tag.func_74776_a(CharMapCodec.decode("1d"), this.scaleZ);
        }

        if (this.rotateX != 0)
        {
            tag.func_74776_a(CharMapCodec.decode("H5"), this.rotateX);
        }

        if (this.rotateY != 0)
        {
            tag.func_74776_a(CharMapCodec.decode("H."), this.rotateY);
        }

        if (this.rotateZ != 0)
        {
            tag.func_74776_a(CharMapCodec.decode("Hd"), this.rotateZ);
        }

        return tag;
    }

    /**
     * Returns the result of copy(), typed as Object.
     */
    public Object copyObject() throws CloneNotSupportedException
    {
        return this.copy();
    }
}
