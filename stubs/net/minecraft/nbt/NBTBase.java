// Stand-in for Minecraft 1.12.2's NBTBase: equal by type and text form.
package net.minecraft.nbt;

public abstract class NBTBase
{
    public abstract byte func_74732_a();

    public abstract NBTBase func_74737_b();

    @Override
    public boolean equals(Object o)
    {
        return o instanceof NBTBase && this.func_74732_a() == ((NBTBase) o).func_74732_a() && this.toString().equals(o.toString());
    }

    @Override
    public int hashCode()
    {
        return this.toString().hashCode();
    }
}
