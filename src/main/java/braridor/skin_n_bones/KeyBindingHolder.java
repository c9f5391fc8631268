package braridor.skin_n_bones;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class KeyBindingHolder
{
    /**
     * Null until assigned; nothing here creates or registers it.
     */
    public KeyBinding keyBinding;
}
