/*
 * Holds a pose for each bone name and converts the set to and from NBT, storing each pose as a
 * sub-compound under its bone name. copy and clone return a new map in which every pose has passed
 * through its own copy method.
 */
package braridor.skin_n_bones;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

public class LimbMap
{
    /**
     * Final, so the same map is kept for life and only its entries change.
     */
    public final Map<String, BonePose> limbs;

    public LimbMap()
    {
        this.limbs = new HashMap<String, BonePose>();
    }

    public LimbMap copy()
    {
        LimbMap map = new LimbMap();

        for (Map.Entry<String, BonePose> entry : this.limbs.entrySet())
        {
            map.limbs.put(entry.getKey(), entry.getValue().copy());
        }

        return map;
    }

    public void readFromNBT(NBTTagCompound compound)
    {
        // Each key becomes a BonePose named after it; entries are added to the existing map, so
        // bones absent from the compound keep their poses and matching keys are replaced.
        for (String key : compound.func_150296_c())
        {
            BonePose pose = new BonePose(key);

            pose.readFromNBT(compound.func_74775_l(key));
            this.limbs.put(key, pose);
        }
    }

    public NBTTagCompound writeToNBT()
    {
        NBTTagCompound compound = new NBTTagCompound();

        for (Map.Entry<String, BonePose> entry : this.limbs.entrySet())
        {
            // Each pose is written under its bone name, the same layout that readFromNBT expects.
            compound.func_74782_a(entry.getKey(), entry.getValue().writeToNBT(null));
        }

        return compound;
    }

    /**
     * Returns copy() instead of Object.clone, so it never throws despite the declared exception.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return this.copy();
    }
}
