// Example host, not part of the mod: does the game's and Forge's part to start the mod with the
// stand-ins (there is no game here), then prints what the mod loaded.
package host;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import braridor.metamorph.api.IMorphFactory;
import braridor.metamorph.api.MorphManager;
import braridor.metamorph.api.morphs.AbstractMorph;
import braridor.skin_n_bones.AnimationManager;
import braridor.skin_n_bones.AnimationSelector;
import braridor.skin_n_bones.BobjGroupRenderer;
import braridor.skin_n_bones.CharMapCodec;
import braridor.skin_n_bones.SelectorManager;
import braridor.skin_n_bones.SkinNBonesMod;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

public class HostExample
{
    public static void main(String[] args) throws Exception
    {
        start(new File(args.length > 0 ? args[0] : "config"));

        for (AnimationManager.AnimationEntry entry : AnimationManager.INSTANCE.animations.values())
        {
            System.out.println("animation " + entry.animation.name + ", actions " + entry.animation.data.boneTrees.keySet());

            for (BobjGroupRenderer part : entry.animation.parts)
            {
                System.out.println("  part " + part.name + ", bones " + part.armature.bonesByName.keySet());
            }
        }

        for (AnimationSelector selector : SelectorManager.selectors)
        {
            System.out.println("selector " + selector.name + ", type " + selector.type + ", animation " + selector.animation + ", enabled " + selector.enabled + ", nbt " + selector.nbt);
        }

        for (IMorphFactory factory : MorphManager.INSTANCE.factories)
        {
            for (AbstractMorph morph : factory.getMorphs())
            {
                System.out.println("morph " + morph.getDisplayName());
            }
        }
    }

    /**
     * Makes the mod's instance and client proxy from its annotations, marks the morph mod loaded,
     * runs pre-init on the config folder and init, has the morph mod make the editors, then joins
     * a world.
     */
    public static void start(File config) throws Exception
    {
        Class<?> modClass = SkinNBonesMod.class;
        Object mod = modClass.newInstance();

        for (Field field : modClass.getFields())
        {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);

            if (field.isAnnotationPresent(Mod.Instance.class))
            {
                field.set(null, mod);
            }
            else if (proxy != null)
            {
                // Always the client-side proxy, whereas Forge picks clientSide or serverSide by
                // the side that is running.
                field.set(null, Class.forName(proxy.clientSide()).newInstance());
            }
        }

        Loader.mods.add(modClass.getAnnotation(Mod.class).modid());
        Loader.mods.add(CharMapCodec.decode("2zEm2a6O9"));
        fire(mod, new FMLPreInitializationEvent(config));
        // Only pre-init and init run here; Forge goes on to fire post-init and load-complete
        // events as well.
        fire(mod, new FMLInitializationEvent());
        MorphManager.INSTANCE.registerEditors(Minecraft.func_71410_x());
        MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientConnectedToServerEvent());
    }

    private static void fire(Object mod, Object event) throws Exception
    {
        for (Method method : mod.getClass().getMethods())
        {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
            {
                method.invoke(mod, event);
            }
        }
    }
}
