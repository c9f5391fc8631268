/*
 * Builds BoneSettings from JSON in two accepted shapes. An object sets only the keys it contains
 * and leaves the rest at their defaults, while a primitive is read as just the bone name. Any
 * other element, such as an array or JSON null, yields settings with every field at its default.
 */
package braridor.skin_n_bones;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BoneSettingsDeserializer implements JsonDeserializer<BoneSettings>
{
    @Override
    public BoneSettings deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException
    {
        BoneSettings settings = new BoneSettings();

        if (json.isJsonObject())
        {
            JsonObject object = (JsonObject) json;

            if (object.has("name")) settings.name = object.get("name").getAsString();
            if (object.has("clamp")) settings.clamp = object.get("clamp").getAsBoolean();
            if (object.has("reset")) settings.reset = object.get("reset").getAsBoolean();
            if (object.has("speed")) settings.speed = object.get("speed").getAsFloat();
            // Fade is read as a whole number, the same int form that BoneSettings.writeNBT stores.
            if (object.has("fade")) settings.fade = object.get("fade").getAsInt();
            if (object.has("tick")) settings.tick = object.get("tick").getAsInt();
        }
        else if (json.isJsonPrimitive())
        {
            settings.name = json.getAsString();
        }

        return settings;
    }
}
