// Stand-in for Minecraft 1.12.2's Item.
package net.minecraft.item;

public class Item
{
    public EnumAction useAction = EnumAction.NONE;

    public EnumAction func_77661_b(ItemStack stack)
    {
        return this.useAction;
    }
}
