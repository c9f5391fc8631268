// Stand-in for Minecraft 1.12.2's NBTTagString.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase
{
    private final String data;

    public NBTTagString(String data)
    {
        // Accepts null; Minecraft rejects a null string with an exception.
        this.data = data;
    }

    public String func_150285_a_()
    {
        return this.data;
    }

    @Override
    public byte func_74732_a()
    {
        return 8;
    }

    @Override
    public NBTBase func_74737_b()
    {
        return new NBTTagString(this.data);
    }

    @Override
    public String toString()
    {
        return quoteAndEscape(this.data);
    }

    static String quoteAndEscape(String s)
    {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
