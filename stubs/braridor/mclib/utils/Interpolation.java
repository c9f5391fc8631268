// Stand-in for the GUI library's Interpolation: the usual easing curves.
package braridor.mclib.utils;

public enum Interpolation
{
    LINEAR, QUAD_IN, QUAD_OUT, QUAD_INOUT, CUBIC_IN, CUBIC_OUT, CUBIC_INOUT, EXP_IN, EXP_OUT, EXP_INOUT;

    public final String key;

    private Interpolation()
    {
        this.key = this.name().toLowerCase();
    }

    public float interpolate(float a, float b, float x)
    {
        return a + (b - a) * this.ease(x);
    }

    private float ease(float x)
    {
        switch (this)
        {
            case QUAD_IN: return x * x;
            case QUAD_OUT: return 1 - (1 - x) * (1 - x);
            case QUAD_INOUT: return x < 0.5F ? 2 * x * x : 1 - 2 * (1 - x) * (1 - x);
            case CUBIC_IN: return x * x * x;
            case CUBIC_OUT: return 1 - (1 - x) * (1 - x) * (1 - x);
            case CUBIC_INOUT: return x < 0.5F ? 4 * x * x * x : 1 - 4 * (1 - x) * (1 - x) * (1 - x);
            case EXP_IN: return x == 0 ? 0 : (float) Math.pow(2, 10 * x - 10);
            case EXP_OUT: return x == 1 ? 1 : 1 - (float) Math.pow(2, -10 * x);
            case EXP_INOUT:
                if (x == 0 || x == 1) return x;
                return x < 0.5F ? (float) Math.pow(2, 20 * x - 10) / 2 : (2 - (float) Math.pow(2, 10 - 20 * x)) / 2;
            default: return x;
        }
    }
}
