// Stand-in for Minecraft 1.12.2's NBTTagList: tags of one type in order.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase
{
    private final List<NBTBase> tagList = new ArrayList<NBTBase>();
    byte tagType;

    public void func_74742_a(NBTBase tag)
    {
        if (this.tagType == 0)
        {
            this.tagType = tag.func_74732_a();
        }
        else if (this.tagType != tag.func_74732_a())
        {
            // Drops a mismatched tag silently; Minecraft drops it too but logs a warning.
            return;
        }

        this.tagList.add(tag);
    }

    public int func_74745_c()
    {
        return this.tagList.size();
    }

    public String func_150307_f(int i)
    {
        if (i < 0 || i >= this.tagList.size())
        {
            return "";
        }

        NBTBase tag = this.tagList.get(i);

        return tag instanceof NBTTagString ? ((NBTTagString) tag).func_150285_a_() : tag.toString();
    }

    public NBTTagCompound func_150305_b(int i)
    {
        if (i >= 0 && i < this.tagList.size() && this.tagList.get(i) instanceof NBTTagCompound)
        {
            return (NBTTagCompound) this.tagList.get(i);
        }

        return new NBTTagCompound();
    }

    @Override
    public byte func_74732_a()
    {
        return 9;
    }

    @Override
    public NBTBase func_74737_b()
    {
        NBTTagList copy = new NBTTagList();

        copy.tagType = this.tagType;

        for (NBTBase tag : this.tagList)
        {
            copy.tagList.add(tag.func_74737_b());
        }

        return copy;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("[");

        for (int i = 0; i < this.tagList.size(); i++)
        {
            sb.append(i == 0 ? "" : ",").append(this.tagList.get(i));
        }

        return sb.append(']').toString();
    }
}
