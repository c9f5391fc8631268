package braridor.skin_n_bones;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import host.HostExample;

/**
 * Starts the mod once through the example host on a temporary config folder, and writes model
 * folders into it: two meshes (one on the root bone, one on the head bone and both) over an
 * armature with a root bone and a head bone one unit above it, and the action lines given.
 */
final class TestModels
{
    static final String MESHES = "# test model\n"
        + "arm body\n"
        + "bone root - 1 1 0 0 0 0 1 0 0 0 0 1 0 0 0 0 1\n"
        + "bone head root 1 1 0 0 0 0 1 0 1 0 0 1 0 0 0 0 1\n"
        + "o torso body\n"
        + "v 0 0 0\nvw root 1\nv 1 0 0\nvw root 1\nv 0 1 0\nvw root 1\nvt 0 0\nvn 0 0 1\n"
        + "f 1/1/1 2/1/1 3/1/1\n"
        + "o cap body\n"
        + "v 0 2 0\nvw head 1\nv 1 2 0\nvw head 0.5 root 0.5\nv 0 3 0\n"
        + "f 4/1/1 5/1/1 6/1/1\n";

    static File config;
    private static long stamp = System.currentTimeMillis();

    static File start() throws Exception
    {
        if (config == null)
        {
            config = Files.createTempDirectory("skin_n_bones").toFile();
            HostExample.start(config);
        }

        return config;
    }

    /**
     * Writes models/<name>/model.bobj (meshes and actions) and, when not null, its config.json,
     * each with a new modification time
     */
    static File write(String name, String actions, String configJson) throws Exception
    {
        File folder = new File(start(), "skin_n_bones/models/" + name);

        folder.mkdirs();
        write(new File(folder, "model.bobj"), MESHES + actions);

        if (configJson != null)
        {
            write(new File(folder, "config.json"), configJson);
        }

        return folder;
    }

    private static void write(File file, String text) throws IOException
    {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        file.setLastModified(stamp += 2000);
    }
}
