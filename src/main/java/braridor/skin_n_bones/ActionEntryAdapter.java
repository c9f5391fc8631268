/*
 * Converts ActionEntry objects to and from JSON objects for Gson, on the client only. Reading
 * copies each of seven optional keys into the matching field of a new entry. Writing emits the
 * same keys, so written output can be read back. Every key name comes from CharMapCodec.decode at
 * the moment it is used.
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

import braridor.mclib.utils.resources.RLUtils;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class ActionEntryAdapter implements JsonDeserializer<ActionEntry>, JsonSerializer<ActionEntry>
{
    @Override
    public ActionEntry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
    {
        // Any JSON that is not an object, such as an array or a bare string, gives null instead of
        // an entry or an exception.
        if (!json.isJsonObject())
        {
            return null;
        }

        JsonObject object = json.getAsJsonObject();
        ActionEntry entry = new ActionEntry();

        // Each key is optional; a missing key leaves its field at whatever value a new ActionEntry
        // starts with.
        if (object.has(CharMapCodec.decode("EzGEb6z")))
            entry.texture = RLUtils.create(object.get(CharMapCodec.decode("EzGEb6z")));
        // A case-insensitive match against the one decoded name gives GL_LINEAR, and any other
        // string gives GL_NEAREST.
        if (object.has(CharMapCodec.decode("3lWEz6lAo")))
            entry.filter = object.get(CharMapCodec.decode("3lWEz6lAo")).getAsString().equalsIgnoreCase(CharMapCodec.decode("WlAzm6")) ? GL11.GL_LINEAR : GL11.GL_NEAREST;
        if (object.has(CharMapCodec.decode("Aa62mWJ")))
            entry.mipmap = object.get(CharMapCodec.decode("Aa62mWJ")).getAsBoolean();
        if (object.has(CharMapCodec.decode("J2aaE9")))
            entry.blur = object.get(CharMapCodec.decode("J2aaE9")).getAsBoolean();
        if (object.has(CharMapCodec.decode("plJljWz")))
            entry.clamp = object.get(CharMapCodec.decode("plJljWz")).getAsBoolean();
        if (object.has(CharMapCodec.decode("Wlo9ElAo")))
            entry.repeat = object.get(CharMapCodec.decode("Wlo9ElAo")).getAsBoolean();
        if (object.has(CharMapCodec.decode("UaWa6")))
            entry.anisotropy = object.get(CharMapCodec.decode("UaWa6")).getAsInt();

        return entry;
    }

    @Override
    public JsonElement serialize(ActionEntry src, Type typeOfSrc, JsonSerializationContext context)
    {
        JsonObject object = new JsonObject();

        // A null texture is left out, so reading the output back leaves the texture at its
        // starting value.
        if (src.texture != null)
            object.add(CharMapCodec.decode("EzGEb6z"), RLUtils.writeJson(src.texture));
        // Only GL_LINEAR gets the first name; every other filter value is written as the second
        // name.
        object.addProperty(CharMapCodec.decode("3lWEz6lAo"), src.filter == GL11.GL_LINEAR ? CharMapCodec.decode("WlAzm6") : CharMapCodec.decode("Azm6zJE"));
        object.addProperty(CharMapCodec.decode("Aa62mWJ"), src.mipmap);
        object.addProperty(CharMapCodec.decode("J2aaE9"), src.blur);
        object.addProperty(CharMapCodec.decode("plJljWz"), src.clamp);
        object.addProperty(CharMapCodec.decode("Wlo9ElAo"), src.repeat);
        object.addProperty(CharMapCodec.decode("UaWa6"), src.anisotropy);

        return object;
    }
}
