package braridor.skin_n_bones;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ClientConfig
{
    /**
     * Serves the model folder (<config>/skin_n_bones/models) to the game; set by ClientProxy
     */
    public static AnimationResourcePack resourcePack;
}
