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
 * JsonKeys.key names; an absent key keeps BonePose's own default for that field.
 */
@SideOnly(Side.CLIENT)
public class HandPoseDeserializer implements JsonDeserializer<BonePose>
{
    @Override
    public BonePose deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        if (!json.isJsonObject())
        {
            // Arrays, primitives and null JSON yield null instead of throwing.
            return null;
        }

        JsonObject object = (JsonObject) json;
        // The name is never read from JSON and stays empty.
        BonePose pose = new BonePose("");

        if (object.has(JsonKeys.key("G")))
        {
            // A present value that cannot be read as a number throws and fails the whole parse.
            pose.translateX = object.get(JsonKeys.key("G")).getAsFloat();
        }

        if (object.has(JsonKeys.key("f")))
        {
            pose.translateY = object.get(JsonKeys.key("f")).getAsFloat();
        }

        if (object.has(JsonKeys.key("Z")))
        {
            pose.translateZ = object.get(JsonKeys.key("Z")).getAsFloat();
        }

        if (object.has(JsonKeys.key("JG")))
        {
            pose.scaleX = object.get(JsonKeys.key("JG")).getAsFloat();
        }

        if (object.has(JsonKeys.key("Jf")))
        {
            pose.scaleY = object.get(JsonKeys.key("Jf")).getAsFloat();
        }

        if (object.has(JsonKeys.key("JZ")))
        {
            pose.scaleZ = object.get(JsonKeys.key("JZ")).getAsFloat();
        }

        if (object.has(JsonKeys.key("6G")))
        {
            pose.rotateX = object.get(JsonKeys.key("6G")).getAsFloat();
        }

        if (object.has(JsonKeys.key("6f")))
        {
            pose.rotateY = object.get(JsonKeys.key("6f")).getAsFloat();
        }

        if (object.has(JsonKeys.key("6Z")))
        {
            pose.rotateZ = object.get(JsonKeys.key("6Z")).getAsFloat();
        }

        return pose;
    }
}
