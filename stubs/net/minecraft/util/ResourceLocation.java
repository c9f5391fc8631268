// Stand-in for Minecraft 1.12.2's ResourceLocation: domain and path.
package net.minecraft.util;

public class ResourceLocation
{
    private final String domain;
    private final String path;

    /**
     * Case is kept here and in the two-part constructor; Minecraft lowercases domain and path.
     */
    public ResourceLocation(String location)
    {
        int i = location.indexOf(':');

        this.domain = i > 0 ? location.substring(0, i) : "minecraft";
        this.path = i >= 0 ? location.substring(i + 1) : location;
    }

    public ResourceLocation(String domain, String path)
    {
        this.domain = domain == null || domain.isEmpty() ? "minecraft" : domain;
        this.path = path;
    }

    public String func_110624_b()
    {
        return this.domain;
    }

    public String func_110623_a()
    {
        return this.path;
    }

    @Override
    public String toString()
    {
        return this.domain + ":" + this.path;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof ResourceLocation && this.toString().equals(o.toString());
    }

    @Override
    public int hashCode()
    {
        return this.toString().hashCode();
    }
}
