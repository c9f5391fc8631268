/*
 * Stores one animation key: a tick, a value, how to move toward the next key, and Bezier handle
 * coordinates. parse builds a Keyframe from a whitespace-split line, and parseInterpolation
 * chooses the mode. interpolate blends from this key toward a later key with a fraction t.
 * CONSTANT holds this key's value, LINEAR blends the two values, and BEZIER evaluates a cubic
 * curve.
 */
package braridor.skin_n_bones;

public class Keyframe
{
    public enum Interpolation
    {
        CONSTANT
        {
            @Override
            public float interpolate(Keyframe a, float t, Keyframe b)
            {
                return a.value;
            }
        },
        LINEAR
        {
            @Override
            public float interpolate(Keyframe a, float t, Keyframe b)
            {
                return lerp(a.value, b.value, t);
            }
        },
        BEZIER
        {
            @Override
            public float interpolate(Keyframe a, float t, Keyframe b)
            {
                // A cubic curve through the control points a.value, a.rightY, b.leftY and b.value,
                // evaluated by repeated lerp. Example: the points 0, 0, 1, 1 at t = 0.5 give 0,
                // 0.5 and 1, then 0.25 and 0.75, and the result is 0.5.
                float start = lerp(a.value, a.rightY, t);
                float middle = lerp(a.rightY, b.leftY, t);
                float end = lerp(b.leftY, b.value, t);
                float antepenultimate = lerp(start, middle, t);
                float penultimate = lerp(middle, end, t);

                return lerp(antepenultimate, penultimate, t);
            }
        };

        public abstract float interpolate(Keyframe a, float t, Keyframe b);
    }

    public int tick;
    public float value;

    public Interpolation interpolation = Interpolation.LINEAR;

    /* Left handle of the bezier handle */
    public float leftX;
    public float leftY;

    /* Right handle of the bezier handle */
    public float rightX;
    public float rightY;

    /**
     * Attempt to make a full Keyframe line.
     */
    public static Keyframe parse(String[] args)
    {
        // args[0] is never read. Eight fields give tick, value, interpolation name and four handle
        // values; four fields leave out the handles; three fields give only tick and value, which
        // keeps LINEAR. Any other count returns null, and a malformed number throws
        // NumberFormatException.
        if (args.length == 8)
        {
            float leftX = Float.parseFloat(args[4]);
            float leftY = Float.parseFloat(args[5]);
            float rightX = Float.parseFloat(args[6]);
            float rightY = Float.parseFloat(args[7]);

            return new Keyframe(Integer.parseInt(args[1]), Float.parseFloat(args[2]), args[3], leftX, leftY, rightX, rightY);
        }
        else if (args.length == 4)
        {
            return new Keyframe(Integer.parseInt(args[1]), Float.parseFloat(args[2]), args[3]);
        }
        else if (args.length == 3)
        {
            return new Keyframe(Integer.parseInt(args[1]), Float.parseFloat(args[2]));
        }

        return null;
    }

    public static Interpolation parseInterpolation(String interp)
    {
        // Only the two decoded names select CONSTANT or BEZIER; any other string, including an
        // empty one, gives LINEAR.
        if (interp.equals(CharMapCodec.decode("SFT1RvTR")))
        {
            return Interpolation.CONSTANT;
        }
        else if (interp.equals(CharMapCodec.decode("nyduyH")))
        {
            return Interpolation.BEZIER;
        }

        return Interpolation.LINEAR;
    }

    /**
     * Simple linear interpolation function
     */
    public static float lerp(float a, float b, float x)
    {
        // With x = 0 the result is a, and with x = 1 it is b. Example: lerp(2, 6, 0.25) = 2 + 4 *
        // 0.25 = 3.
        return a + (b - a) * x;
    }

    public Keyframe(int tick, float value)
    {
        this.tick = tick;
        this.value = value;
    }

    public Keyframe(int tick, float value, String interp)
    {
        this(tick, value);
        this.interpolation = parseInterpolation(interp);
    }

    public Keyframe(int tick, float value, String interp, float lx, float ly, float rx, float ry)
    {
        this(tick, value, interp);
        this.leftX = lx;
        this.leftY = ly;
        this.rightX = rx;
        this.rightY = ry;
    }

    /**
     * Interpolate from this keyframe to given keyframe with given x
     */
    public float interpolate(float x, Keyframe keyframe)
    {
        // The mode stored on this key decides the curve, regardless of the mode on the target key.
        return this.interpolation.interpolate(this, x, keyframe);
    }
}
