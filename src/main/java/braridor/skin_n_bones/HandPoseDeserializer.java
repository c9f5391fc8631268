/*
 * Turns one JSON object into a client-side BonePose for Gson by checking each of nine keys
 * separately and copying its float into the matching translate, scale or rotate field. Any subset
 * of keys may appear, in any order. Input that is not a JSON object yields null instead of an
 * exception.
 */
package braridor.skin_n_bones;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Builds a BonePose from a JSON object, reading translate, scale and rotate per axis under
 * CharMapCodec.decode names; an absent key keeps BonePose's own default for that field.
 */
@SideOnly(Side.CLIENT)
public class HandPoseDeserializer implements JsonDeserializer<BonePose>
{
    @Override
    public BonePose deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        if (!json.isJsonObject())
        {
            // Gson hands this null straight back to the caller, so a JSON array, primitive or null
            // becomes no pose rather than a parse error.
            return null;
        }

        JsonObject object = (JsonObject) json;
        BonePose pose = new BonePose("");

        // Each key name is decoded twice, once for the has check and once for the get. If a
        // present key holds JSON null, an object or a non-numeric string, getAsFloat throws and
        // the whole deserialization fails.
        if (object.has(CharMapCodec.decode("G")))
        {
            pose.translateX = object.get(CharMapCodec.decode("G")).getAsFloat();
        }

        if (object.has(CharMapCodec.decode("f")))
        {
            pose.translateY = object.get(CharMapCodec.decode("f")).getAsFloat();
        }

        if (object.has(CharMapCodec.decode("Z")))
        {
            pose.translateZ = object.get(CharMapCodec.decode("Z")).getAsFloat();
        }

        if (object.has(CharMapCodec.decode("JG")))
        {
            pose.scaleX = object.get(CharMapCodec.decode("JG")).getAsFloat();
        }

        if (object.has(CharMapCodec.decode("Jf")))
        {
            pose.scaleY = object.get(CharMapCodec.decode("Jf")).getAsFloat();
        }

        if (object.has(CharMapCodec.decode("JZ")))
        {
            pose.scaleZ = object.get(CharMapCodec.decode("JZ")).getAsFloat();
        }

        if (object.has(CharMapCodec.decode("6G")))
        {
            pose.rotateX = object.get(CharMapCodec.decode("6G")).getAsFloat();
        }

        if (object.has(CharMapCodec.decode("6f")))
        {
            pose.rotateY = object.get(CharMapCodec.decode("6f")).getAsFloat();
        }

        if (object.has(CharMapCodec.decode("6Z")))
        {
            pose.rotateZ = object.get(CharMapCodec.decode("6Z")).getAsFloat();
        }

        return pose;
    }
}
