// Stand-in for Forge's Loader: loaded mod ids in a set.
package net.minecraftforge.fml.common;

import java.util.HashSet;
import java.util.Set;

public class Loader
{
    public static Set<String> mods = new HashSet<String>();

    public static boolean isModLoaded(String modId)
    {
        return mods.contains(modId);
    }
}
