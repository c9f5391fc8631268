/*
 * Holds the texture settings for one mesh (texture, GL filter, mipmap, blur, clamp, repeat,
 * anisotropy) and copies them or moves them to and from an NBT compound. readFromNBT overwrites
 * only the fields whose key is present with a fitting type, so a partial tag can be laid over the
 * defaults or over earlier values. writeNBT writes every field except a null texture.
 * BobjGroupRenderer turns these fields into GL texture parameters when a mesh is drawn.
 */
package braridor.skin_n_bones;

import braridor.mclib.utils.resources.RLUtils;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

/**
 * Per-mesh texture settings of a model config, read and written by ActionEntryAdapter in JSON
 * and under the same keys in NBT
 */
@SideOnly(Side.CLIENT)
public class ActionEntry
{
    public ResourceLocation texture;
    /**
     * Used as the magnification filter, and it also chooses the minification filter in
     * BobjGroupRenderer.render; GL_NEAREST keeps pixels sharp by default.
     */
    public int filter = GL11.GL_NEAREST;
    public boolean mipmap;
    public boolean blur;
    public boolean clamp;
    public boolean repeat;
    /**
     * The renderer sets anisotropic filtering only when this is above 1, so the default of 1
     * leaves the texture's setting untouched.
     */
    public int anisotropy = 1;

    /**
     * A shallow copy: the texture reference is shared and all other fields are primitives.
     */
    public ActionEntry copy()
    {
        ActionEntry entry = new ActionEntry();

        entry.texture = this.texture;
        entry.filter = this.filter;
        entry.mipmap = this.mipmap;
        entry.blur = this.blur;
        entry.clamp = this.clamp;
        entry.repeat = this.repeat;
        entry.anisotropy = this.anisotropy;

        return entry;
    }

    public void readFromNBT(NBTTagCompound tag)
    {
        // Each key is read only when the tag holds it with the expected type, so missing keys keep
        // the current value rather than resetting it.
        if (tag.func_150297_b(CharMapCodec.decode("EzGEb6z"), Constants.NBT.TAG_STRING)) this.texture = RLUtils.create(tag.func_74779_i(CharMapCodec.decode("EzGEb6z")));
        // TAG_ANY_NUMERIC accepts any numeric tag, so a value stored as a byte, short or int still
        // reads here.
        if (tag.func_150297_b(CharMapCodec.decode("3lWEz6lAo"), Constants.NBT.TAG_ANY_NUMERIC)) this.filter = tag.func_74762_e(CharMapCodec.decode("3lWEz6lAo"));
        if (tag.func_150297_b(CharMapCodec.decode("Aa62mWJ"), Constants.NBT.TAG_ANY_NUMERIC)) this.mipmap = tag.func_74767_n(CharMapCodec.decode("Aa62mWJ"));
        if (tag.func_150297_b(CharMapCodec.decode("J2aaE9"), Constants.NBT.TAG_ANY_NUMERIC)) this.blur = tag.func_74767_n(CharMapCodec.decode("J2aaE9"));
        if (tag.func_150297_b(CharMapCodec.decode("plJljWz"), Constants.NBT.TAG_ANY_NUMERIC)) this.clamp = tag.func_74767_n(CharMapCodec.decode("plJljWz"));
        if (tag.func_150297_b(CharMapCodec.decode("Wlo9ElAo"), Constants.NBT.TAG_ANY_NUMERIC)) this.repeat = tag.func_74767_n(CharMapCodec.decode("Wlo9ElAo"));
        if (tag.func_150297_b(CharMapCodec.decode("UaWa6"), Constants.NBT.TAG_ANY_NUMERIC)) this.anisotropy = tag.func_74762_e(CharMapCodec.decode("UaWa6"));
    }

    public NBTTagCompound writeNBT(NBTTagCompound tag)
    {
        // A null tag gets a fresh compound, so callers can pass null and use the returned tag.
        if (tag == null)
        {
            tag = new NBTTagCompound();
        }

        // With no texture no key is written, so reading this tag back leaves the reader's texture
        // unchanged.
        if (this.texture != null) tag.func_74778_a(CharMapCodec.decode("EzGEb6z"), this.texture.toString());
        tag.func_74768_a(CharMapCodec.decode("3lWEz6lAo"), this.filter);
        tag.func_74757_a(CharMapCodec.decode("Aa62mWJ"), this.mipmap);
        tag.func_74757_a(CharMapCodec.decode("J2aaE9"), this.blur);
        tag.func_74757_a(CharMapCodec.decode("plJljWz"), this.clamp);
        tag.func_74757_a(CharMapCodec.decode("Wlo9ElAo"), this.repeat);
        tag.func_74768_a(CharMapCodec.decode("UaWa6"), this.anisotropy);

        return tag;
    }
}
