// Stand-in for the GUI library's RLUtils: builds resource locations from text and JSON.
package braridor.mclib.utils.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import net.minecraft.util.ResourceLocation;

public class RLUtils
{
    public static ResourceLocation create(String path)
    {
        return new ResourceLocation(path);
    }

    public static ResourceLocation create(String domain, String path)
    {
        return new ResourceLocation(domain, path);
    }

    public static ResourceLocation create(JsonElement element)
    {
        return element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() ? create(element.getAsString()) : null;
    }

    public static JsonElement writeJson(ResourceLocation location)
    {
        return new JsonPrimitive(location.toString());
    }
}
