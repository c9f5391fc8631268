// Stand-in for Minecraft 1.12.2's NBTTagByte.
package net.minecraft.nbt;

public class NBTTagByte extends NBTPrimitive
{
    public NBTTagByte(byte data)
    {
        super(1, data, "b");
    }
}
