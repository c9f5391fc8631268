// Stand-in for Minecraft 1.12.2's ItemStack.
package net.minecraft.item;

public final class ItemStack
{
    public static final ItemStack field_190927_a = new ItemStack(null);

    private final Item item;

    public ItemStack(Item item)
    {
        this.item = item;
    }

    public boolean func_190926_b()
    {
        // Has no count; Minecraft treats a zero count as empty.
        return this == field_190927_a || this.item == null;
    }

    public EnumAction func_77975_n()
    {
        return this.func_190926_b() ? EnumAction.NONE : this.item.func_77661_b(this);
    }
}
