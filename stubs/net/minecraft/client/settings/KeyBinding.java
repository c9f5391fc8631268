// Stand-in for Minecraft 1.12.2's KeyBinding: counts key presses.
package net.minecraft.client.settings;

import java.util.HashMap;
import java.util.Map;

public class KeyBinding
{
    private static final Map<Integer, KeyBinding> HASH = new HashMap<Integer, KeyBinding>();

    private int pressTime;

    /**
     * Description and category are dropped; Minecraft keeps both for the controls screen.
     */
    public KeyBinding(String description, int keyCode, String category)
    {
        HASH.put(keyCode, this);
    }

    public static void func_74507_a(int keyCode)
    {
        KeyBinding key = keyCode == 0 ? null : HASH.get(keyCode);

        if (key != null)
        {
            ++key.pressTime;
        }
    }

    public boolean func_151468_f()
    {
        if (this.pressTime == 0)
        {
            return false;
        }

        --this.pressTime;

        return true;
    }
}
