// Stand-in for Minecraft 1.12.2's EntityPlayer.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase
{
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();

    /**
     * Takes no game profile, unlike Minecraft.
     */
    public EntityPlayer(World world)
    {
        super(world);
    }
}
