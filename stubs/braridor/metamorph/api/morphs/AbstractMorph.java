// Stand-in for the morph mod's AbstractMorph: a named morph with render, update and NBT hooks.
package braridor.metamorph.api.morphs;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public abstract class AbstractMorph
{
    public String name = "";

    public void render(EntityLivingBase entity, double x, double y, double z, float entityYaw, float partialTicks)
    {}

    public void renderOnScreen(EntityPlayer player, int x, int y, float scale, float alpha)
    {}

    public void update(EntityLivingBase target)
    {}

    public String getDisplayName()
    {
        return this.name;
    }

    public void toNBT(NBTTagCompound tag)
    {
        tag.func_74778_a("Name", this.name);
    }

    public void fromNBT(NBTTagCompound tag)
    {
        this.name = tag.func_74779_i("Name");
    }

    public abstract AbstractMorph create();

    public void copy(AbstractMorph from)
    {
        this.name = from.name;
    }

    public boolean canMerge(AbstractMorph morph)
    {
        return false;
    }
}
