// Stand-in for the morph mod's body part panel: holds the limbs parts can attach to.
package braridor.metamorph.bodypart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import braridor.metamorph.api.morphs.AbstractMorph;
import braridor.metamorph.client.gui.editor.GuiAbstractMorph;
import braridor.metamorph.client.gui.editor.GuiMorphPanel;

import net.minecraft.client.Minecraft;

public class GuiBodyPartEditor extends GuiMorphPanel<AbstractMorph, GuiAbstractMorph>
{
    public List<String> limbs = new ArrayList<String>();

    public GuiBodyPartEditor(Minecraft mc, GuiAbstractMorph editor)
    {
        super(mc, editor);
    }

    public void setLimbs(Collection<String> limbs)
    {
        this.limbs.clear();
        this.limbs.addAll(limbs);
    }
}
