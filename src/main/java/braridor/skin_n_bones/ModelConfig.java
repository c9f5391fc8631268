/*
 * Holds one model's display settings and moves them between instances and NBT. copyFrom makes an
 * independent copy, rebuilding every map from copied entries. writeNBT skips each field still
 * equal to its default or empty. readNBT changes a field only when its key is present with the
 * expected tag type, so missing keys keep whatever the instance already held. Both NBT methods
 * build their keys with the same CharMapCodec.decode strings, so a key changed in one method has
 * to be changed in the other.
 */
package braridor.skin_n_bones;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Model configuration
 *
 * This class has utility methods for copying, saving and loading model
 * configuration to and from NBT.
 */
@SideOnly(Side.CLIENT)
public class ModelConfig
{
    /** Model name */
    public String name = "";

    /** Texture */
    public String texture = "";

    /** Per-axis model scale */
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float scaleZ = 1.0F;

    /** Visibility flag */
    public boolean visible = true;

    /** Bone poses */
    public Map<String, BonePose> bones = new HashMap<String, BonePose>();

    /** Bone pose overrides */
    public Map<String, BonePose> boneOverrides = new HashMap<String, BonePose>();

    /** Pivot bone */
    public String pivotBone = "head";

    /** Bone settings */
    public BoneSettingsMap boneSettings = new BoneSettingsMap();

    /** Action entries */
    public Map<String, ActionEntry> groups = new HashMap<String, ActionEntry>();

    /**
     * Stores a reference to a ModelConfig and a time value
     */
    @SideOnly(Side.CLIENT)
    public static class AnimatorConfigEntry
    {
        public ModelConfig config;
        public long time;

        /**
         * Both arguments are stored as given; the config is kept by reference, so later changes to
         * that ModelConfig show through this entry.
         */
        public AnimatorConfigEntry(ModelConfig config, long time)
        {
            this.config = config;
            this.time = time;
        }
    }

    public void copyFrom(ModelConfig other)
    {
        // Scalars and strings are assigned directly, and boneSettings delegates to its own
        // copyFrom. A null argument throws NullPointerException here, before anything is changed.
        this.name = other.name;
        this.texture = other.texture;
        this.scaleX = other.scaleX;
        this.scaleY = other.scaleY;
        this.scaleZ = other.scaleZ;
        this.visible = other.visible;
        this.pivotBone = other.pivotBone;
        this.boneSettings.copyFrom(other.boneSettings);

        // Clearing first drops keys that exist here but not in other, so the result is a copy
        // rather than a merge of the two configs.
        this.bones.clear();
        this.boneOverrides.clear();
        this.groups.clear();

        // Each value goes through copy(), so poses and action entries are not shared between the
        // two configs afterwards.
        for (Map.Entry<String, BonePose> entry : other.bones.entrySet())
            this.bones.put(entry.getKey(), entry.getValue().copy());

        for (Map.Entry<String, BonePose> entry : other.boneOverrides.entrySet())
            this.boneOverrides.put(entry.getKey(), entry.getValue().copy());

        for (Map.Entry<String, ActionEntry> entry : other.groups.entrySet())
            this.groups.put(entry.getKey(), entry.getValue().copy());
    }

    /**
     * Read configuration from NBT
     */
    public void readNBT(NBTTagCompound tag)
    {
        // A key that is missing, or holds a different tag type, leaves the current value in place,
        // so reading into a used instance can mix old and new values.
        if (tag.func_150297_b(CharMapCodec.decode("Tm2z"), Constants.NBT.TAG_STRING))
        {
            this.name = tag.func_74779_i(CharMapCodec.decode("Tm2z"));
        }

        if (tag.func_150297_b(CharMapCodec.decode("O6l2m6fBzJ9"), Constants.NBT.TAG_STRING))
        {
            this.texture = tag.func_74779_i(CharMapCodec.decode("O6l2m6fBzJ9"));
        }

        // TAG_ANY_NUMERIC accepts any numeric tag, so a scale stored as an int or a double is
        // still read, as a float.
        if (tag.func_150297_b(CharMapCodec.decode("1UmWz"), Constants.NBT.TAG_ANY_NUMERIC))
        {
            this.scaleX = tag.func_74760_g(CharMapCodec.decode("1UmWz"));
        }

        if (tag.func_150297_b(CharMapCodec.decode("1UmWz!Vu"), Constants.NBT.TAG_ANY_NUMERIC))
        {
            this.scaleY = tag.func_74760_g(CharMapCodec.decode("1UmWz!Vu"));
        }

        if (tag.func_150297_b(CharMapCodec.decode("1UmWzuEz2J"), Constants.NBT.TAG_ANY_NUMERIC))
        {
            this.scaleZ = tag.func_74760_g(CharMapCodec.decode("1UmWzuEz2J"));
        }

        // Visibility is accepted from any numeric tag and read as a boolean, the form writeNBT
        // stores it in.
        if (tag.func_150297_b(CharMapCodec.decode("HzANz6IzWNuEz2J"), Constants.NBT.TAG_ANY_NUMERIC))
        {
            this.visible = tag.func_74767_n(CharMapCodec.decode("HzANz6IzWNuEz2J"));
        }

        // The bone maps only need their key to exist. readBoneMap checks for the list or compound
        // form itself, and it clears the map even when the tag is neither.
        if (tag.func_74764_b(CharMapCodec.decode("hz3EImANJ")))
        {
            this.readBoneMap(this.bones, tag.func_74781_a(CharMapCodec.decode("hz3EImANJ")));
        }

        if (tag.func_74764_b(CharMapCodec.decode("Hlo9EImANJ")))
        {
            this.readBoneMap(this.boneOverrides, tag.func_74781_a(CharMapCodec.decode("Hlo9EImANJ")));
        }

        if (tag.func_150297_b(CharMapCodec.decode("IzmN"), Constants.NBT.TAG_STRING))
        {
            this.pivotBone = tag.func_74779_i(CharMapCodec.decode("IzmN"));
        }

        // Bone settings parse their own nested compound.
        if (tag.func_150297_b(CharMapCodec.decode("vUElaAJ"), Constants.NBT.TAG_COMPOUND))
        {
            this.boneSettings.readNBT(tag.func_74775_l(CharMapCodec.decode("vUElaAJ")));
        }

        // Action entries already in groups are updated in place and missing ones are created. Keys
        // that are in the map but absent from the tag are kept, unlike the bone maps, which are
        // replaced.
        if (tag.func_150297_b(CharMapCodec.decode("BzJ9zJ"), Constants.NBT.TAG_COMPOUND))
        {
            NBTTagCompound groups = tag.func_74775_l(CharMapCodec.decode("BzJ9zJ"));

            for (String key : groups.func_150296_c())
            {
                NBTBase entryTag = groups.func_74781_a(key);
                ActionEntry entry = this.groups.get(key);

                if (entry == null)
                {
                    this.groups.put(key, entry = new ActionEntry());
                }

                // A value that is not a compound still leaves a new, unread ActionEntry under its
                // key.
                if (entryTag.func_74732_a() == Constants.NBT.TAG_COMPOUND)
                {
                    entry.readFromNBT((NBTTagCompound) entryTag);
                }
            }
        }
    }

    /**
     * Write animation config
     */
    public NBTTagCompound writeNBT(NBTTagCompound tag)
    {
        // A null tag gets a fresh compound. Otherwise values are added to the caller's tag,
        // overwriting any same-named keys, and that same tag is returned.
        if (tag == null)
        {
            tag = new NBTTagCompound();
        }

        // Values equal to the field initialisers are not written; reading into a fresh instance
        // gets those initial values back through readNBT's missing-key path.
        if (!this.name.isEmpty())
        {
            tag.func_74778_a(CharMapCodec.decode("Tm2z"), this.name);
        }

        if (!this.texture.isEmpty())
        {
            tag.func_74778_a(CharMapCodec.decode("O6l2m6fBzJ9"), this.texture);
        }

        // The float comparison is exact: a scale of exactly 1.0F is skipped, while 1.0000001F is
        // written.
        if (this.scaleX != 1.0F)
        {
            tag.func_74776_a(CharMapCodec.decode("1UmWz"), this.scaleX);
        }

        if (this.scaleY != 1.0F)
        {
            tag.func_74776_a(CharMapCodec.decode("1UmWz!Vu"), this.scaleY);
        }

        if (this.scaleZ != 1.0F)
        {
            tag.func_74776_a(CharMapCodec.decode("1UmWzuEz2J"), this.scaleZ);
        }

        // Only a hidden model writes this key, and the stored value is always false.
        if (!this.visible)
        {
            tag.func_74757_a(CharMapCodec.decode("HzANz6IzWNuEz2J"), this.visible);
        }

        // The pivot is skipped only when it equals the decoded comparison string; any other value,
        // the empty string included, is written.
        if (!this.pivotBone.equals(CharMapCodec.decode("9zmN")))
        {
            tag.func_74778_a(CharMapCodec.decode("IzmN"), this.pivotBone);
        }

        if (!this.bones.isEmpty())
        {
            tag.func_74782_a(CharMapCodec.decode("hz3EImANJ"), this.writeBoneMap(this.bones));
        }

        if (!this.boneOverrides.isEmpty())
        {
            tag.func_74782_a(CharMapCodec.decode("Hlo9EImANJ"), this.writeBoneMap(this.boneOverrides));
        }

        // Bone settings build their own compound, which is attached only when it is non-null and
        // not empty, so empty settings add no key.
        NBTTagCompound settings = this.boneSettings.writeNBT(null);

        if (settings != null && !settings.func_82582_d())
        {
            tag.func_74782_a(CharMapCodec.decode("vUElaAJ"), settings);
        }

        if (!this.groups.isEmpty())
        {
            // Each action entry is nested under its map key inside one compound, the shape that
            // readNBT's group loop walks.
            NBTTagCompound groupsTag = new NBTTagCompound();

            for (Map.Entry<String, ActionEntry> entry : this.groups.entrySet())
            {
                groupsTag.func_74782_a(entry.getKey(), entry.getValue().writeNBT(null));
            }

            tag.func_74782_a(CharMapCodec.decode("BzJ9zJ"), groupsTag);
        }

        return tag;
    }

    /** Read a bone map from NBT, either a list of bone names or a compound of poses */
    private void readBoneMap(Map<String, BonePose> map, NBTBase nbt)
    {
        // Clearing first makes the NBT replace the map's contents. A tag that is neither a list
        // nor a compound leaves the map empty.
        map.clear();

        if (nbt.func_74732_a() == Constants.NBT.TAG_LIST)
        {
            // List form: each element is read as a string and becomes a BonePose built from its
            // name alone, so a list of two names yields two poses with nothing read into them.
            NBTTagList list = (NBTTagList) nbt;
            int size = list.func_74745_c();

            for (int i = 0; i < size; i++)
            {
                String bone = list.func_150307_f(i);

                map.put(bone, new BonePose(bone));
            }
        }
        else if (nbt.func_74732_a() == Constants.NBT.TAG_COMPOUND)
        {
            NBTTagCompound bones = (NBTTagCompound) nbt;

            for (String key : bones.func_150296_c())
            {
                BonePose pose = map.get(key);

                if (pose == null)
                {
                    map.put(key, pose = new BonePose(key));
                }

                // Compound form: each value is read as a compound and parsed by the pose itself.
                pose.readFromNBT(bones.func_74775_l(key));
            }
        }
    }

    /** Write a bone map to NBT */
    private NBTTagCompound writeBoneMap(Map<String, BonePose> map)
    {
        // Only the compound form keyed by bone name is produced, never the list form that
        // readBoneMap also accepts.
        NBTTagCompound tag = new NBTTagCompound();

        for (Map.Entry<String, BonePose> entry : map.entrySet())
        {
            tag.func_74782_a(entry.getKey(), entry.getValue().writeToNBT(null));
        }

        return tag;
    }
}
