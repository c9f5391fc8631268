// Stand-in for the morph mod's BodyPartManager: a morph's body parts, saved as a list of limbs.
package braridor.metamorph.bodypart;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class BodyPartManager
{
    public List<BodyPart> parts = new ArrayList<BodyPart>();

    public void initBodyParts()
    {}

    public NBTTagList toNBT()
    {
        NBTTagList list = new NBTTagList();

        for (BodyPart part : this.parts)
        {
            NBTTagCompound tag = new NBTTagCompound();

            tag.func_74778_a("Limb", part.limb);
            list.func_74742_a(tag);
        }

        return list;
    }

    public void fromNBT(NBTTagList list)
    {
        this.parts.clear();

        for (int i = 0; i < list.func_74745_c(); i++)
        {
            BodyPart part = new BodyPart();

            part.limb = list.func_150305_b(i).func_74779_i("Limb");
            this.parts.add(part);
        }
    }
}
