// Stand-in for the morph mod's BodyPart: something attached to a limb.
package braridor.metamorph.bodypart;

import net.minecraft.entity.EntityLivingBase;

public class BodyPart
{
    public String limb = "";

    public void render(EntityLivingBase entity, float partialTicks)
    {}
}
