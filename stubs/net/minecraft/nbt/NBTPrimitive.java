// Stand-in for Minecraft 1.12.2's NBTPrimitive: one immutable number.
package net.minecraft.nbt;

public abstract class NBTPrimitive extends NBTBase
{
    final Number data;
    private final byte id;
    private final String suffix;

    NBTPrimitive(int id, Number data, String suffix)
    {
        this.id = (byte) id;
        this.data = data;
        this.suffix = suffix;
    }

    int intValue()
    {
        return this.data instanceof Float || this.data instanceof Double ? (int) Math.floor(this.data.doubleValue()) : this.data.intValue();
    }

    @Override
    public byte func_74732_a()
    {
        return this.id;
    }

    @Override
    public NBTBase func_74737_b()
    {
        // Returns itself; Minecraft's copy makes a new tag.
        return this;
    }

    @Override
    public String toString()
    {
        return this.data + this.suffix;
    }
}
