/*
 * Builds a BoneSettingsMap from a JSON object whose keys name bones. Each key is converted with
 * the map's toSnakeCase and written into the entry's own object, and the entry is then
 * deserialized by Gson as BoneSettings under the converted key. Input that is not an object yields
 * null instead of an exception.
 */
package braridor.skin_n_bones;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class PoseMapDeserializer implements JsonDeserializer<BoneSettingsMap>
{
    @Override
    public BoneSettingsMap deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException
    {
        // Arrays, primitives and JSON null all return null here, so the caller gets no map rather
        // than an error.
        if (!element.isJsonObject())
        {
            return null;
        }

        JsonObject object = element.getAsJsonObject();
        BoneSettingsMap map = new BoneSettingsMap();

        for (Map.Entry<String, JsonElement> entry : object.entrySet())
        {
            JsonElement el = entry.getValue();
            // Keys are converted before storing, so two JSON keys that convert to the same string
            // collide and the later one in iteration wins.
            String key = map.toSnakeCase(entry.getKey());

            /* Store the converted key inside the entry before deserializing it */
            if (el.isJsonObject())
                el.getAsJsonObject().addProperty(CharMapCodec.decode("Am2z"), key);
            // Values that are not objects skip the key injection and go to the context unchanged;
            // the map key is always the converted one.
            map.settings.put(key, context.deserialize(el, BoneSettings.class));
        }

        return map;
    }
}
