/*
 * Reaches the TextureManager's private map of loaded textures by reflection, so callers can read
 * it keyed by ResourceLocation. The field is found once by a scan and cached in a static for every
 * later call.
 */
package braridor.skin_n_bones;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.renderer.texture.ITextureObject;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;

public class TextureMapAccessor
{
    public static Field textureMapField;

    public static Map<ResourceLocation, ITextureObject> getTextureMap(TextureManager textureManager)
    {
        if (textureMapField == null)
        {
            // If the scan finds nothing, the field stays null, so get throws. The catch swallows
            // that, null is returned, and the scan runs again on the next call.
            findTextureMapField(textureManager);
        }

        try
        {
            return (Map<ResourceLocation, ITextureObject>) textureMapField.get(textureManager);
        }
        catch (Exception e)
        {
        }

        return null;
    }

    public static void findTextureMapField(TextureManager textureManager)
    {
        // Only fields declared on the runtime class itself are checked. The first non-static Map
        // whose first key is a ResourceLocation wins, and an empty map throws on next() and is
        // skipped.
        for (Field f : textureManager.getClass().getDeclaredFields())
        {
            if (Modifier.isStatic(f.getModifiers()))
            {
                continue;
            }

            f.setAccessible(true);

            try
            {
                Object object = f.get(textureManager);

                if (object instanceof Map)
                {
                    Map map = (Map) object;
                    Iterator iterator = map.keySet().iterator();

                    if (iterator.next() instanceof ResourceLocation)
                    {
                        textureMapField = f;

                        return;
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
