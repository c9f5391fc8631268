package braridor.skin_n_bones;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class KeyBindingHolder
{
    /**
     * The key (O) that opens the selector editor; ClientProxy registers it and this holder on the
     * event bus.
     */
    public KeyBinding keyBinding;

    public KeyBindingHolder()
    {
        this.keyBinding = new KeyBinding("key.skin_n_bones.selectors", 24, "key.categories.skin_n_bones");
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event)
    {
        if (this.keyBinding.func_151468_f())
        {
            Minecraft.func_71410_x().func_147108_a(new SelectorEditorScreen());
        }
    }
}
