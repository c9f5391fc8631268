// Stand-in for Minecraft 1.12.2's NBTTagCompound: named tags in a map.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class NBTTagCompound extends NBTBase
{
    private static final Pattern SIMPLE_VALUE = Pattern.compile("[A-Za-z0-9._+-]+");

    private final Map<String, NBTBase> tagMap = new HashMap<String, NBTBase>();

    public Set<String> func_150296_c()
    {
        return this.tagMap.keySet();
    }

    public void func_74782_a(String key, NBTBase value)
    {
        this.tagMap.put(key, value);
    }

    public void func_74774_a(String key, byte value)
    {
        this.tagMap.put(key, new NBTTagByte(value));
    }

    public void func_74768_a(String key, int value)
    {
        this.tagMap.put(key, new NBTTagInt(value));
    }

    public void func_74776_a(String key, float value)
    {
        this.tagMap.put(key, new NBTTagFloat(value));
    }

    public void func_74778_a(String key, String value)
    {
        this.tagMap.put(key, new NBTTagString(value));
    }

    public void func_74757_a(String key, boolean value)
    {
        this.func_74774_a(key, (byte) (value ? 1 : 0));
    }

    public NBTBase func_74781_a(String key)
    {
        return this.tagMap.get(key);
    }

    public boolean func_74764_b(String key)
    {
        return this.tagMap.containsKey(key);
    }

    public boolean func_150297_b(String key, int type)
    {
        NBTBase tag = this.tagMap.get(key);
        int id = tag == null ? 0 : tag.func_74732_a();

        return id == type || type == 99 && id >= 1 && id <= 6;
    }

    private NBTPrimitive number(String key)
    {
        return this.func_150297_b(key, 99) ? (NBTPrimitive) this.tagMap.get(key) : new NBTTagByte((byte) 0);
    }

    public byte func_74771_c(String key)
    {
        return (byte) this.number(key).intValue();
    }

    public int func_74762_e(String key)
    {
        return this.number(key).intValue();
    }

    public float func_74760_g(String key)
    {
        return this.number(key).data.floatValue();
    }

    public String func_74779_i(String key)
    {
        return this.func_150297_b(key, 8) ? ((NBTTagString) this.tagMap.get(key)).func_150285_a_() : "";
    }

    public NBTTagCompound func_74775_l(String key)
    {
        return this.func_150297_b(key, 10) ? (NBTTagCompound) this.tagMap.get(key) : new NBTTagCompound();
    }

    public NBTTagList func_150295_c(String key, int type)
    {
        if (this.func_150297_b(key, 9))
        {
            NBTTagList list = (NBTTagList) this.tagMap.get(key);

            if (list.func_74745_c() == 0 || list.tagType == type)
            {
                return list;
            }
        }

        return new NBTTagList();
    }

    public boolean func_74767_n(String key)
    {
        return this.func_74771_c(key) != 0;
    }

    public boolean func_82582_d()
    {
        return this.tagMap.isEmpty();
    }

    @Override
    public byte func_74732_a()
    {
        return 10;
    }

    @Override
    public NBTBase func_74737_b()
    {
        NBTTagCompound copy = new NBTTagCompound();

        for (Map.Entry<String, NBTBase> entry : this.tagMap.entrySet())
        {
            copy.tagMap.put(entry.getKey(), entry.getValue().func_74737_b());
        }

        return copy;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("{");

        for (Map.Entry<String, NBTBase> entry : this.tagMap.entrySet())
        {
            String key = entry.getKey();

            sb.append(sb.length() == 1 ? "" : ",").append(SIMPLE_VALUE.matcher(key).matches() ? key : NBTTagString.quoteAndEscape(key)).append(':').append(entry.getValue());
        }

        return sb.append('}').toString();
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof NBTTagCompound && this.tagMap.equals(((NBTTagCompound) o).tagMap);
    }

    @Override
    public int hashCode()
    {
        return this.tagMap.hashCode();
    }
}
