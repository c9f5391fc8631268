/*
 * Forge entry point that forwards the pre-init and init lifecycle events to a proxy chosen by
 * side. Pre-init first stores the absolute path of the mod configuration directory in
 * configDirectory, so the value is already set when proxy.preInit runs.
 */
package braridor.skin_n_bones;

import java.util.Set;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/**
 * Main mod class
 */
@Mod(modid = "skin_n_bones", name = "Skin&Bones", version = "1.1", dependencies = "after:metamorph", acceptedMinecraftVersions = "[1.12.2]")
public final class SkinNBonesMod {
    public static final String MOD_ID = "skin_n_bones";
    public static final String VERSION = "1.1";

    public static Set<String> mods;

    @Mod.Instance
    public static SkinNBonesMod instance;

    /**
     * Forge puts an instance of the class named for the running side into proxy before the event
     * handlers are called.
     */
    @SidedProxy(serverSide = "braridor.skin_n_bones.CommonProxy", clientSide = "braridor.skin_n_bones.ClientProxy")
    public static CommonProxy proxy;

    public static String configDirectory;

    public static boolean isDebugEnabled() {
        return false;
    }

    @Mod.EventHandler
    public void onPreInit(FMLPreInitializationEvent event) {
        configDirectory = event.getModConfigurationDirectory().getAbsolutePath();
        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void onInit(FMLInitializationEvent event) {
        log(CharMapCodec.decode("3jU3rreeN3eqqrjj 3D3NezUc3Ymieie"));
        proxy.init(event);
    }

    public static void log(String s) {}
}
