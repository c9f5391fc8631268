/*
 * Runs ClientSetup.setup() during pre-initialisation only when the Forge Loader reports the mod
 * with the id from CharMapCodec.decode as loaded; init does nothing.
 */
package braridor.skin_n_bones;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class CommonProxy
{
    public void preInit(FMLPreInitializationEvent event)
    {
        if (Loader.isModLoaded(CharMapCodec.decode("2zEm2a6O9")))
        {
            ClientSetup.setup();
        }
    }

    public void init(FMLInitializationEvent event)
    {}
}
