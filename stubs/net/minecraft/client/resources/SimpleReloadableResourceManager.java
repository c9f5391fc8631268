// Stand-in for Minecraft 1.12.2's SimpleReloadableResourceManager.
package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class SimpleReloadableResourceManager implements IResourceManager
{
    private final Map<String, List<IResourcePack>> domainPacks = new HashMap<String, List<IResourcePack>>();

    public void func_110545_a(IResourcePack pack)
    {
        for (String domain : pack.func_110587_b())
        {
            this.domainPacks.computeIfAbsent(domain, (d) -> new ArrayList<IResourcePack>()).add(pack);
        }
    }

    @Override
    public IResource func_110536_a(ResourceLocation location) throws IOException
    {
        List<IResourcePack> packs = this.domainPacks.get(location.func_110624_b());

        for (int i = packs == null ? -1 : packs.size() - 1; i >= 0; i--)
        {
            IResourcePack pack = packs.get(i);

            if (pack.func_110589_b(location))
            {
                final InputStream stream = pack.func_110590_a(location);

                // The resource carries only the stream; Minecraft's also gives metadata and the
                // pack name.
                return () -> stream;
            }
        }

        throw new FileNotFoundException(location.toString());
    }
}
