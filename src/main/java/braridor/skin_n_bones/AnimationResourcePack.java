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

/**
 * Resource pack for the "s&b" domain: files in the directory win, otherwise bundled files under
 * /assets/skin_n_bones/models/ are used.
 */
@SideOnly(Side.CLIENT)
public class AnimationResourcePack implements IResourcePack
{
    public static Set<String> domains = ImmutableSet.of("s&b");

    public File directory;
    /* Classpath stream found by the last existence check, handed out by the next read */
    public InputStream pendingStream;

    public AnimationResourcePack(File folder)
    {
        this.directory = folder;
        // Created up front so the folder exists for files to be placed in.
        this.directory.mkdirs();
    }

    @Override
    public InputStream func_110590_a(ResourceLocation location) throws IOException
    {
        // The pending stream is not tied to a location; reading relies on the existence check for
        // the same location coming right before. It is handed out once, then cleared.
        if (this.pendingStream != null)
        {
            InputStream stream = this.pendingStream;
            this.pendingStream = null;
            return stream;
        }

        return new FileInputStream(new File(this.directory, location.func_110623_a()));
    }

    @Override
    public boolean func_110589_b(ResourceLocation location)
    {
        File file = new File(this.directory, location.func_110623_a());

        if (file.exists())
        {
            return true;
        }

        // Opening the bundled stream doubles as the existence check.
        this.pendingStream = AnimationResourcePack.class.getResourceAsStream("/assets/skin_n_bones/models/" + location.func_110623_a());

        return this.pendingStream != null;
    }

    @Override
    public Set<String> func_110587_b()
    {
        return domains;
    }

    @Override
    public <T extends IMetadataSection> T func_135058_a(MetadataSerializer metadataSerializer, String metadataSectionName) throws IOException
    {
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
