// Stand-in for Minecraft 1.12.2's EntityLivingBase: plain fields and flags.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity
{
    public float health = 20.0F;
    private final ItemStack[] hands = {ItemStack.field_190927_a, ItemStack.field_190927_a};
    public boolean sleeping, elytraFlying, field_82175_bq;
    public int itemInUseCount, field_70737_aN, field_70738_aO;
    public float field_191988_bg, field_70733_aJ, field_70761_aq, field_70760_ar, field_70759_as, field_70758_at, field_184619_aG, field_70721_aZ;

    public EntityLivingBase(World world)
    {
        super(world);
    }

    public float func_110143_aJ()
    {
        return this.health;
    }

    /**
     * Reads a settable field; Minecraft's living entity always returns false here and only players
     * override it.
     */
    public boolean func_70608_bn()
    {
        return this.sleeping;
    }

    public boolean func_184613_cA()
    {
        return this.elytraFlying;
    }

    public ItemStack func_184614_ca()
    {
        return this.hands[0];
    }

    public ItemStack func_184592_cb()
    {
        return this.hands[1];
    }

    public void func_184611_a(EnumHand hand, ItemStack stack)
    {
        this.hands[hand.ordinal()] = stack;
    }

    public int func_184605_cv()
    {
        return this.itemInUseCount;
    }
}
