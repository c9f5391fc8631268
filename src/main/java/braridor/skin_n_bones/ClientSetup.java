/*
 * Connects animated morphs to the morph API. setup registers one instance as a factory. The
 * factory claims morphs named with the mod ID and rebuilds them from NBT. It also lists one new
 * morph per animation AnimationManager currently holds, and adds the animated morph editor.
 */
package braridor.skin_n_bones;

import java.util.ArrayList;
import java.util.List;

import braridor.metamorph.api.IMorphFactory;
import braridor.metamorph.api.MorphManager;
import braridor.metamorph.api.morphs.AbstractMorph;
import braridor.metamorph.client.gui.editor.GuiAbstractMorph;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Morph mod integration: a source of animated morphs, one per loaded animation, and their editor
 */
@SideOnly(Side.CLIENT)
public class ClientSetup implements IMorphFactory
{
    public static void setup()
    {
        MorphManager.INSTANCE.registerFactory(new ClientSetup());
    }

    @Override
    public boolean hasMorph(String name)
    {
        // Matches the name AnimatedMorph's constructor sets.
        return name.equals(SkinNBonesMod.MOD_ID);
    }

    @Override
    public AbstractMorph getMorphFromNBT(NBTTagCompound tag)
    {
        AnimatedMorph morph = new AnimatedMorph();

        // fromNBT marks the config as changed, so the animator is built from it on first use.
        morph.fromNBT(tag);

        return morph;
    }

    @Override
    public List<AbstractMorph> getMorphs()
    {
        List<AbstractMorph> morphs = new ArrayList<AbstractMorph>();

        // The list reflects the animations loaded when this is called; each morph starts with no
        // config, pose or body parts.
        for (String name : AnimationManager.INSTANCE.animations.keySet())
        {
            AnimatedMorph morph = new AnimatedMorph();

            morph.animationName = name;
            morphs.add(morph);
        }

        return morphs;
    }

    @Override
    public void registerMorphEditors(Minecraft mc, List<GuiAbstractMorph> editors)
    {
        editors.add(new GuiAnimatedMorphEditor(mc));
    }
}
