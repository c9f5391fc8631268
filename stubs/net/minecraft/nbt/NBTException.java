// Stand-in for Minecraft 1.12.2's NBTException (malformed NBT text).
package net.minecraft.nbt;

public class NBTException extends Exception
{
    public NBTException(String message, String json, int cursor)
    {
        super(message + " at: " + json.substring(0, Math.min(json.length(), cursor)) + "<--[HERE]");
    }
}
