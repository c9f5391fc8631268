/*
 * Builds a ModelConfig from a JSON object, reading each optional key (names made by
 * CharMapCodec.decode) into the matching config field and leaving a field untouched when its key
 * is absent. Scalar fields come straight from Gson primitives, and the two pose maps go through
 * readEntries. Bone settings and groups are handed back to the Gson context, so their result
 * depends on the adapters that context has registered. parseStringArray is a public helper that
 * readEntries uses for the array form.
 */
package braridor.skin_n_bones;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * This class is responsible for deserialization of 
 * a model file into a ModelConfig class.
 */
@SideOnly(Side.CLIENT)
public class PoseDeserializer implements JsonDeserializer<ModelConfig> {

    @Override
    public ModelConfig deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A root that is not an object gives null rather than an empty config.
        if (!jsonElement.isJsonObject()) {
            return null;
        }

        JsonObject json = jsonElement.getAsJsonObject();
        ModelConfig config = new ModelConfig();

        if (json.has(CharMapCodec.decode("Am2z"))) {
            config.name = json.get(CharMapCodec.decode("Am2z")).getAsString();
        }

        if (json.has(CharMapCodec.decode("O6l2m6fBzJ9"))) {
            config.texture = json.get(CharMapCodec.decode("O6l2m6fBzJ9")).getAsString();
        }

        if (json.has(CharMapCodec.decode("JUmWz"))) {
            config.scaleX = json.get(CharMapCodec.decode("JUmWz")).getAsFloat();
        }

        if (json.has(CharMapCodec.decode("JUmWz!bl"))) {
            config.scaleY = json.get(CharMapCodec.decode("JUmWz!bl")).getAsFloat();
        }

        if (json.has(CharMapCodec.decode("JUmWzuEz2J"))) {
            config.scaleZ = json.get(CharMapCodec.decode("JUmWzuEz2J")).getAsFloat();
        }

        if (json.has(CharMapCodec.decode("6zANz6IzWNuEz2J"))) {
            config.visible = json.get(CharMapCodec.decode("6zANz6IzWNuEz2J")).getAsBoolean();
        }

        if (json.has(CharMapCodec.decode("Wz3EImANJ"))) {
            // readEntries fills the map that config already holds rather than assigning a new one.
            this.readEntries(config.bones, json.get(CharMapCodec.decode("Wz3EImANJ")), context);
        }

        if (json.has(CharMapCodec.decode("6lo9EImANJ"))) {
            this.readEntries(config.boneOverrides, json.get(CharMapCodec.decode("6lo9EImANJ")), context);
        }

        if (json.has(CharMapCodec.decode("9zmN"))) {
            config.pivotBone = json.get(CharMapCodec.decode("9zmN")).getAsString();
        }

        if (json.has(CharMapCodec.decode("mUElaAJ"))) {
            config.boneSettings = context.deserialize(json.get(CharMapCodec.decode("mUElaAJ")), BoneSettingsMap.class);
        }

        if (json.has(CharMapCodec.decode("2zJ9zJ"))) {
            // An anonymous TypeToken subclass keeps the generic type Map<String, ActionEntry>,
            // which a plain class literal cannot carry.
            config.groups = context.deserialize(json.get(CharMapCodec.decode("2zJ9zJ")), new TypeToken<Map<String, ActionEntry>>() {}.getType());
        }
        
        return config;
    }

    /**
     * Either produce a bone poses based on simple string array, or just plainly 
     * de-serize it using given context
     */
    private void readEntries(Map<String, BonePose> target, JsonElement element, JsonDeserializationContext context)
    {
        // Clearing first means the map ends up empty when the element is neither an array nor an
        // object, for example a string or JSON null.
        target.clear();

        if (element.isJsonArray()) {
            // The array form gives poses that carry only a name, and a repeated name replaces the
            // earlier entry, so ["head", "head"] yields one pose.
            for (String name : parseStringArray(element.getAsJsonArray())) {
                target.put(name, new BonePose(name));
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                BonePose bonePose = context.deserialize(entry.getValue(), BonePose.class);
                // The map key becomes the pose name and overrides any name that the nested object
                // supplied.
                bonePose.name = entry.getKey();

                target.put(bonePose.name, bonePose);
            }
        }
    }

    /**
     * Parse given JSON array into an array of strings 
     */
    public static String[] parseStringArray(JsonArray array)
    {
        List<String> names = new ArrayList<String>();
        int size = array.size();

        for (int i = 0; i < size; i ++)
        {
            JsonElement element = array.get(i);

            // Primitives of any kind are kept as text, while objects, arrays and JSON null are
            // skipped, so ["arm", 2, {}, null] gives {"arm", "2"}.
            if (element.isJsonPrimitive())
            {
                names.add(element.getAsString());
            }
        }

        return names.toArray(new String[names.size()]);
    }
}
