// Stand-in for the morph mod's MorphManager: the registered factories and editors.
package braridor.metamorph.api;

import java.util.ArrayList;
import java.util.List;

import braridor.metamorph.api.morphs.AbstractMorph;
import braridor.metamorph.client.gui.editor.GuiAbstractMorph;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;

public class MorphManager
{
    public static final MorphManager INSTANCE = new MorphManager();

    public List<IMorphFactory> factories = new ArrayList<IMorphFactory>();
    public List<GuiAbstractMorph> editors = new ArrayList<GuiAbstractMorph>();

    public void registerFactory(IMorphFactory factory)
    {
        this.factories.add(factory);
    }

    // The first factory that has a morph of the tag's name builds it; null when none has.
    public AbstractMorph morphFromNBT(NBTTagCompound tag)
    {
        String name = tag.func_74779_i("Name");

        for (IMorphFactory factory : this.factories)
        {
            if (factory.hasMorph(name))
            {
                return factory.getMorphFromNBT(tag);
            }
        }

        return null;
    }

    public void registerEditors(Minecraft mc)
    {
        for (IMorphFactory factory : this.factories)
        {
            factory.registerMorphEditors(mc, this.editors);
        }
    }
}
