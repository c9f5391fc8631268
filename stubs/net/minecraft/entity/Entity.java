// Stand-in for Minecraft 1.12.2's Entity: plain fields and flags.
package net.minecraft.entity;

import net.minecraft.world.World;

public class Entity
{
    public double field_70165_t, field_70161_v, field_70181_x;
    /**
     * Starts true; Minecraft's entity starts not on the ground.
     */
    public boolean field_70122_E = true;
    public float field_70143_R, field_70177_z, field_70126_B, field_70125_A, field_70127_C;
    public boolean inWater, sprinting;
    public Entity ridingEntity;
    private boolean sneaking;

    public Entity(World world)
    {}

    public boolean func_70090_H()
    {
        return this.inWater;
    }

    public boolean func_184218_aH()
    {
        return this.ridingEntity != null;
    }

    public Entity func_184187_bx()
    {
        return this.ridingEntity;
    }

    public boolean func_70093_af()
    {
        return this.sneaking;
    }

    public void func_70095_a(boolean sneaking)
    {
        this.sneaking = sneaking;
    }

    public boolean func_70051_ag()
    {
        return this.sprinting;
    }
}
