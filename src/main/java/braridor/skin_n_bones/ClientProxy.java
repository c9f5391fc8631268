/*
 * Client pre-init, run after the common steps. It adds a resource pack serving
 * <config>/skin_n_bones/models to the game's resource manager. It also registers AnimationManager
 * on the Forge event bus, and registers a key binding whose holder listens for events too.
 */
package braridor.skin_n_bones;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ClientProxy extends CommonProxy
{
    @Override
    public void preInit(FMLPreInitializationEvent event)
    {
        super.preInit(event);

        ClientConfig.resourcePack = new AnimationResourcePack(new File(event.getModConfigurationDirectory(), "skin_n_bones/models"));
        ((SimpleReloadableResourceManager) Minecraft.func_71410_x().func_110442_L()).func_110545_a(ClientConfig.resourcePack);
        MinecraftForge.EVENT_BUS.register(AnimationManager.INSTANCE);

        KeyBindingHolder keys = new KeyBindingHolder();

        ClientRegistry.registerKeyBinding(keys.keyBinding);
        MinecraftForge.EVENT_BUS.register(keys);
    }
}
