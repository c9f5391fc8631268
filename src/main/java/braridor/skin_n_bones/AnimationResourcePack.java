/*
 * Serves resources in the "s&b" domain from a directory on disk. When that directory has no file
 * at a location's path, it falls back to files bundled on the classpath under
 * /assets/skin_n_bones/models/. The stream lookup and the existence lookup both check the disk
 * first, so a disk file replaces a bundled file with the same path. The pack supplies no metadata
 * and no pack image.
 */
package braridor.skin_n_bones;

import com.google.common.collect.ImmutableSet;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import net.minecraft.client.resources.IResourcePack;
import net.minecraft.client.resources.data.IMetadataSection;
import net.minecraft.client.resources.data.MetadataSerializer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class AnimationResourcePack implements IResourcePack
{
    /**
     * The set is immutable, so this pack always reports exactly one domain.
     */
    public static Set<String> domains = ImmutableSet.of("s&b");

    public File directory;

    public AnimationResourcePack(File folder)
    {
        this.directory = folder;
        // mkdirs also creates missing parent folders and does nothing if the directory already
        // exists, so the pack can be built before anything is on disk.
        this.directory.mkdirs();
    }

    @Override
    public InputStream func_110590_a(ResourceLocation location) throws IOException
    {
        File file = new File(this.directory, location.func_110623_a());

        // Without a file in the directory, the bundled file of the same location is read.
        if (!file.exists())
        {
            InputStream stream = AnimationResourcePack.class.getResourceAsStream("/assets/skin_n_bones/models/" + location.func_110623_a());

            if (stream != null)
            {
                return stream;
            }
        }

        // Reached when the disk file exists or when neither copy exists. In the second case
        // FileInputStream throws FileNotFoundException, which reports the missing resource to the
        // caller.
        return new FileInputStream(file);
    }

    @Override
    public boolean func_110589_b(ResourceLocation location)
    {
        File file = new File(this.directory, location.func_110623_a());

        if (file.exists())
        {
            return true;
        }

        // The bundled file is looked up without opening it.
        return AnimationResourcePack.class.getResource("/assets/skin_n_bones/models/" + location.func_110623_a()) != null;
    }

    @Override
    public Set<String> func_110587_b()
    {
        return domains;
    }

    @Override
    public <T extends IMetadataSection> T func_135058_a(MetadataSerializer metadataSerializer, String metadataSectionName) throws IOException
    {
        // Null is returned for every section name, so no metadata is read from this pack.
        return null;
    }

    @Override
    public BufferedImage func_110586_a() throws IOException
    {
        return null;
    }

    @Override
    public String func_130077_b()
    {
        return "Skin&Bones animation pack";
    }
}
