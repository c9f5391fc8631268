/*
 * Checks three small parts, each test on its own: CharMapCodec's round trip,
 * AnimationResourcePack's lookup in its own folder and then in the bundled assets, and
 * TextureMapAccessor's reach into a TextureManager. The resource test writes into a JUnit
 * temporary folder, which the rule removes after each test.
 */
package braridor.skin_n_bones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Scanner;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PartsTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void codecDecodesWhatItEncodes()
    {
        String text = "Bones 'n' skin_2.0!";

        // Requiring the encoded text to differ means a codec that returns its input unchanged
        // fails here, even though it would pass the round trip below.
        assertNotEquals(text, CharMapCodec.encode(text));
        assertEquals(text, CharMapCodec.decode(CharMapCodec.encode(text)));
    }

    private String read(AnimationResourcePack pack, String path) throws Exception
    {
        // Both the stream and the scanner are closed on return; Scanner.nextLine throws
        // NoSuchElementException on an empty resource, so each test file must hold at least one
        // line.
        try (InputStream stream = pack.func_110590_a(new ResourceLocation("s&b", path)); Scanner scanner = new Scanner(stream))
        {
            return scanner.nextLine();
        }
    }

    @Test
    public void resourcePackServesItsFolderThenTheBundledAssets() throws Exception
    {
        AnimationResourcePack pack = new AnimationResourcePack(new File(this.folder.getRoot(), "models"));

        // Files.write creates no folders, so this only passes if pack.directory exists once the
        // pack is built on a models folder the test never creates.
        Files.write(new File(pack.directory, "own.txt").toPath(), "own".getBytes());
        assertTrue(pack.func_110589_b(new ResourceLocation("s&b", "own.txt")));
        assertEquals("own", this.read(pack, "own.txt"));
        // bundled.txt is never written here, so it must come from the bundled assets on the
        // classpath, with "bundled" as its first line.
        assertTrue(pack.func_110589_b(new ResourceLocation("s&b", "bundled.txt")));
        assertEquals("bundled", this.read(pack, "bundled.txt"));
        assertFalse(pack.func_110589_b(new ResourceLocation("s&b", "missing.txt")));

        // Each read serves its own location, with or without a check before it
        assertEquals("bundled", this.read(pack, "bundled.txt"));
        // Mixing checks and reads after the first round shows that neither a check nor a read
        // carries one location over to the next.
        assertTrue(pack.func_110589_b(new ResourceLocation("s&b", "bundled.txt")));
        assertEquals("own", this.read(pack, "own.txt"));
    }

    @Test
    public void accessorFindsTheTextureMap()
    {
        TextureManager manager = new TextureManager();
        ResourceLocation texture = new ResourceLocation("s&b:robot/textures/cap/default.png");

        manager.func_110577_a(texture);
        // assertSame needs the accessor to return the manager's own map, holding the very object
        // func_110581_b gives back after func_110577_a.
        assertSame(manager.func_110581_b(texture), TextureMapAccessor.getTextureMap(manager).get(texture));
    }
}
