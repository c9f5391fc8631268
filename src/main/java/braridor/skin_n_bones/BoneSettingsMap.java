package braridor.skin_n_bones;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Bone settings map
 *
 * This class holds a map of bone settings written to model's NBT, so they
 * can be used on animation.
 */
@SideOnly(Side.CLIENT)
public class BoneSettingsMap
{
    /**
     * Map of bone settings
     */
    public Map<String, BoneSettings> settings = new HashMap<String, BoneSettings>();

    /**
     * Copy settings from a settings map
     */
    public void copyFrom(BoneSettingsMap map)
    {
        // The copied map shares the same BoneSettings objects, so changing one through either map
        // changes it in both.
        this.settings.clear();
        this.settings.putAll(map.settings);
    }

    /**
     * Read the bone settings from NBT
     */
    public void readNBT(NBTTagCompound compound)
    {
        this.settings.clear();

        Set<String> keys = compound.func_150296_c();

        for (String key : keys)
        {
            NBTBase base = compound.func_74781_a(key);
            // Keys are stored in snake case, e.g. "leftArm" becomes "left_arm"; two keys that
            // convert to the same name leave only one entry.
            String name = this.toSnakeCase(key);
            BoneSettings setting = new BoneSettings(name);

            setting.readNBT(base);
            this.settings.put(name, setting);
        }
    }

    /**
     * Write bone settings to NBT
     */
    public NBTTagCompound writeNBT(NBTTagCompound tag)
    {
        // An empty map gives null, even when a tag was passed in.
        if (this.settings.isEmpty())
        {
            return null;
        }

        if (tag == null)
        {
            tag = new NBTTagCompound();
        }

        for (Map.Entry<String, BoneSettings> entry : this.settings.entrySet())
        {
            BoneSettings bone = entry.getValue();
            String name = entry.getKey();

            // Default settings keyed by their own name are dropped; getOrCreate gives an equal
            // object for them anyway.
            if (name.equals(bone.name) && bone.isDefault())
            {
                continue;
            }

            tag.func_74782_a(name, bone.writeNBT());
        }

        return tag;
    }

    /**
     * Get existing or create a new bone settings object
     */
    public BoneSettings getOrCreate(String name)
    {
        BoneSettings setting = this.settings.get(name);

        // A newly created object is not put into the map.
        return setting == null ? new BoneSettings(name) : setting;
    }

    /* Internal utils */

    /**
     * Convert given string to snake case
     */
    public String toSnakeCase(String string)
    {
        return string.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase();
    }
}
