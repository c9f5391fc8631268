package braridor.skin_n_bones;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagString;
import net.minecraftforge.common.util.Constants;

/**
 * Bone settings class
 *
 * This class is responsible for holding transient animating data such
 * as whether bone has to return back to initial position, animation speed
 * and so on.
 */
public class BoneSettings
{
    /**
     * Name of the animated bone
     */
    public String name = "";

    /**
     * Whether animation has to be clamped
     */
    public boolean clamp = true;

    /**
     * Whether animation will reset bones (to have its initial
     * values) after animation finishes it rendering
     */
    public boolean reset = true;

    /**
     * Animation speed multiplier
     */
    public float speed = 1;

    /**
     * Fade-in/out timeout in ticks
     */
    public float fade = 5;

    /**
     * Absolute tick position
     */
    public int tick = 0;

    public BoneSettings()
    {}

    public BoneSettings(String name)
    {
        this.name = name;
    }

    /**
     * Create a copy of this bone's settings.
     */
    public BoneSettings copy()
    {
        BoneSettings settings = new BoneSettings(this.name);

        settings.clamp = this.clamp;
        settings.reset = this.reset;
        settings.speed = this.speed;
        settings.fade = this.fade;
        settings.tick = this.tick;

        return settings;
    }

    /**
     * Read bone settings from the NBT (applies string settings as well)
     */
    public void readNBT(NBTBase base)
    {
        // Accepts either the full compound or the bare-string form that writeNBT produces for
        // default settings; any other tag leaves this object unchanged, and missing keys keep
        // their current values.
        if (base instanceof NBTTagCompound)
        {
            NBTTagCompound tag = (NBTTagCompound) base;

            if (tag.func_150297_b(CharMapCodec.decode("Tm2z"), Constants.NBT.TAG_STRING)) this.name = tag.func_74779_i(CharMapCodec.decode("Tm2z"));
            if (tag.func_150297_b(CharMapCodec.decode("SWm2O"), Constants.NBT.TAG_ANY_NUMERIC)) this.clamp = tag.func_74767_n(CharMapCodec.decode("SWm2O"));
            if (tag.func_150297_b(CharMapCodec.decode("HzJzE"), Constants.NBT.TAG_ANY_NUMERIC)) this.reset = tag.func_74767_n(CharMapCodec.decode("HzJzE"));
            if (tag.func_150297_b(CharMapCodec.decode("1OzzN"), Constants.NBT.TAG_ANY_NUMERIC)) this.speed = tag.func_74760_g(CharMapCodec.decode("1OzzN"));
            if (tag.func_150297_b(CharMapCodec.decode("PmNz"), Constants.NBT.TAG_ANY_NUMERIC)) this.fade = tag.func_74762_e(CharMapCodec.decode("PmNz"));
            if (tag.func_150297_b(CharMapCodec.decode("RlU8"), Constants.NBT.TAG_ANY_NUMERIC)) this.tick = tag.func_74762_e(CharMapCodec.decode("RlU8"));
        }
        else if (base instanceof NBTTagString)
        {
            this.name = ((NBTTagString) base).func_150285_a_();
        }
    }

    /**
     * Write settings to NBT
     */
    public NBTBase writeNBT()
    {
        // Named settings with all defaults collapse to just the name string; readNBT restores them
        // because the field initializers match isDefault.
        if (!this.name.isEmpty() && this.isDefault())
        {
            return new NBTTagString(this.name);
        }

        NBTTagCompound tag = new NBTTagCompound();

        // Only values that differ from the defaults are written, so these checks must stay in step
        // with isDefault and the field initializers.
        if (!this.name.isEmpty()) tag.func_74778_a(CharMapCodec.decode("Tm2z"), this.name);
        if (!this.clamp) tag.func_74757_a(CharMapCodec.decode("SWm2O"), this.clamp);
        if (!this.reset) tag.func_74757_a(CharMapCodec.decode("HzJzE"), this.reset);
        if (this.speed != 1) tag.func_74776_a(CharMapCodec.decode("1OzzN"), this.speed);
        // Fade is stored as an integer, so a fade of 2.5 comes back as 2.
        if (this.fade != 5) tag.func_74768_a(CharMapCodec.decode("PmNz"), (int) this.fade);
        if (this.tick != 0) tag.func_74768_a(CharMapCodec.decode("RlU8"), this.tick);

        return tag;
    }

    /**
     * Returns true if this bone settings are default
     */
    public boolean isDefault()
    {
        // The name is not part of this check.
        return this.clamp && this.reset && this.speed == 1 && this.fade == 5 && this.tick == 0;
    }

    public Object clone() throws CloneNotSupportedException
    {
        // Returns a field-by-field copy rather than calling Object.clone.
        return this.copy();
    }
}
