package braridor.skin_n_bones;

import net.minecraft.nbt.NBTTagCompound;

/**
 * A selector, one entry of SelectorManager.selectors: which animation goes to entities of the
 * given type and name, with extra NBT, while enabled.
 */
public class AnimationSelector
{
    public String name;
    public String type;
    public String animation = "";
    public boolean enabled = true;
    public NBTTagCompound nbt = new NBTTagCompound();

    public AnimationSelector(String name, String type)
    {
        this.name = name;
        this.type = type;
    }

    /**
     * The flag lives in SelectorManager, so a selector removed from the list still gets the
     * removal saved.
     */
    public void markChanged()
    {
        SelectorManager.changed = true;
    }
}
