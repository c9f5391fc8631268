// Stand-in for the morph mod's morph factory interface.
package braridor.metamorph.api;

import java.util.List;

import braridor.metamorph.api.morphs.AbstractMorph;
import braridor.metamorph.client.gui.editor.GuiAbstractMorph;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;

public interface IMorphFactory
{
    boolean hasMorph(String name);

    AbstractMorph getMorphFromNBT(NBTTagCompound tag);

    List<AbstractMorph> getMorphs();

    void registerMorphEditors(Minecraft mc, List<GuiAbstractMorph> editors);
}
