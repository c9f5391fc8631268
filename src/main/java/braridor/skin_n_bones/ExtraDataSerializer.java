/*
 * Converts AnimationSelector objects to and from Gson JSON objects whose keys are built at runtime
 * by CharMapCodec.decode on fixed literals, and deserialize and serialize use the same literal for
 * each field, so an object that is written reads back under the same keys. Reading fills a fresh
 * selector one field at a time, and writing emits name, type, animation and enabled, plus nbt as
 * text when it is set.
 */
package braridor.skin_n_bones;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import net.minecraft.nbt.JsonToNBT;

/**
 * Extra data serializer
 * 
 * Reads and writes the name, type, animation, enabled flag and 
 * optional NBT data of an entry
 */
public class ExtraDataSerializer implements JsonDeserializer<AnimationSelector>, JsonSerializer<AnimationSelector> {

    @Override
    public AnimationSelector deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Anything other than a JSON object, such as an array or a primitive, gives null instead
        // of an exception.
        if (!jsonElement.isJsonObject()) {
            return null;
        }

        // The constructor arguments serve as defaults for absent keys, and enabled and nbt keep the
        // AnimationSelector defaults.
        AnimationSelector selector = new AnimationSelector("", "");
        JsonObject json = jsonElement.getAsJsonObject();

        if (json.has(CharMapCodec.decode("Am2z")))
        {
            selector.name = json.get(CharMapCodec.decode("Am2z")).getAsString();
        }

        if (json.has(CharMapCodec.decode("EfOz")))
        {
            selector.type = json.get(CharMapCodec.decode("EfOz")).getAsString();
        }

        if (json.has(CharMapCodec.decode("mAl2mElaA")))
        {
            selector.animation = json.get(CharMapCodec.decode("mAl2mElaA")).getAsString();
        }

        if (json.has(CharMapCodec.decode("lJvUElpz")))
        {
            selector.enabled = json.get(CharMapCodec.decode("lJvUElpz")).getAsBoolean();
        }

        if (json.has(CharMapCodec.decode("bJz6'mEm")))
        {
            try
            {
                // The stored string is parsed back into NBT with JsonToNBT.func_180713_a, and any
                // exception is discarded, so a malformed value leaves nbt as the constructor set
                // it while the rest of the selector still loads.
                selector.nbt = JsonToNBT.func_180713_a(json.get(CharMapCodec.decode("bJz6'mEm")).getAsString());
            }
            catch (Exception e)
            {}
        }

        return selector;
    }

    @Override
    public JsonElement serialize(AnimationSelector selector, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();

        // Name, type, animation and enabled are always written, whatever their value.
        json.addProperty(CharMapCodec.decode("Am2z"), selector.name);
        json.addProperty(CharMapCodec.decode("EfOz"), selector.type);
        json.addProperty(CharMapCodec.decode("mAl2mElaA"), selector.animation);
        json.addProperty(CharMapCodec.decode("lJvUElpz"), selector.enabled);

        // A null nbt leaves the key out completely, and a later read treats it as absent.
        if (selector.nbt != null) {
            json.addProperty(CharMapCodec.decode("bJz6'mEm"), selector.nbt.toString());
        }
        
        return json;
    }
}
