// Stand-in for Minecraft 1.12.2's JsonToNBT: parses the NBT text form.
package net.minecraft.nbt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonToNBT
{
    private static final Pattern TOKEN = Pattern.compile("\\s*(\"(?:[^\"\\\\]|\\\\[\"\\\\])*\"|[A-Za-z0-9_.+-]+|[{}\\[\\]:,]|$)");
    private static final Pattern NUMBER = Pattern.compile("(?i)([-+]?(?:0|[1-9][0-9]*))([bsl]?)|([-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?)([fd]?)");

    private final String json;
    private final Matcher matcher;
    private int pos;

    private JsonToNBT(String json)
    {
        this.json = json;
        this.matcher = TOKEN.matcher(json);
    }

    public static NBTTagCompound func_180713_a(String json) throws NBTException
    {
        JsonToNBT parser = new JsonToNBT(json);

        if (!parser.next().equals("{"))
        {
            throw parser.exception("Expected '{'");
        }

        NBTBase tag = parser.value("{");

        if (!parser.next().isEmpty())
        {
            throw parser.exception("Trailing data found");
        }

        return (NBTTagCompound) tag;
    }

    private NBTException exception(String message)
    {
        return new NBTException(message, this.json, this.pos);
    }

    private String next() throws NBTException
    {
        this.matcher.region(this.pos, this.json.length());

        if (!this.matcher.lookingAt())
        {
            throw this.exception("Malformed text");
        }

        this.pos = this.matcher.end();

        return this.matcher.group(1);
    }

    private NBTBase value(String t) throws NBTException
    {
        // Has no typed arrays such as [I;1,2], which Minecraft parses; here the ';' fails as
        // malformed text.
        if (t.equals("{") || t.equals("["))
        {
            boolean struct = t.equals("{");
            String end = struct ? "}" : "]";
            NBTTagCompound compound = new NBTTagCompound();
            NBTTagList list = new NBTTagList();

            for (t = this.next(); !t.equals(end); )
            {
                if (struct)
                {
                    if ("{}[]:,".contains(t) || t.equals("\"\"") || !this.next().equals(":"))
                    {
                        throw this.exception("Expected key and ':'");
                    }

                    compound.func_74782_a(t.startsWith("\"") ? unquote(t) : t, this.value(this.next()));
                }
                else
                {
                    NBTBase value = this.value(t);

                    if (list.tagType != 0 && list.tagType != value.func_74732_a())
                    {
                        throw this.exception("Unable to insert " + value.func_74732_a() + " into list of " + list.tagType);
                    }

                    list.func_74742_a(value);
                }

                t = this.next();

                if (t.equals(","))
                {
                    t = this.next();
                }
                else if (!t.equals(end))
                {
                    throw this.exception("Expected '" + end + "'");
                }
            }

            return struct ? compound : list;
        }

        if (t.startsWith("\""))
        {
            return new NBTTagString(unquote(t));
        }

        if ("{}[]:,".contains(t))
        {
            throw this.exception("Expected value");
        }

        return type(t);
    }

    private static String unquote(String t)
    {
        return t.substring(1, t.length() - 1).replaceAll("\\\\([\"\\\\])", "$1");
    }

    private static NBTBase type(String s)
    {
        Matcher m = NUMBER.matcher(s);

        try
        {
            if (m.matches() && m.group(1) != null)
            {
                String kind = m.group(2).toLowerCase();

                return kind.isEmpty() ? new NBTTagInt(Integer.parseInt(m.group(1))) : kind.equals("b") ? new NBTTagByte(Byte.parseByte(m.group(1))) : kind.equals("s") ? new NBTTagShort(Short.parseShort(m.group(1))) : new NBTTagLong(Long.parseLong(m.group(1)));
            }

            if (m.matches())
            {
                return m.group(4).equalsIgnoreCase("f") ? new NBTTagFloat(Float.parseFloat(m.group(3))) : new NBTTagDouble(Double.parseDouble(m.group(3)));
            }
        }
        catch (NumberFormatException e)
        {}

        return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false") ? new NBTTagByte((byte) (s.equalsIgnoreCase("true") ? 1 : 0)) : new NBTTagString(s);
    }
}
