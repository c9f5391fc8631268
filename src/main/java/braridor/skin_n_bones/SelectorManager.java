package braridor.skin_n_bones;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Holds the selectors, read from and written to skin_n_bones/selectors.json in the config folder.
 */
@SideOnly(Side.CLIENT)
public class SelectorManager
{
    public static final List<AnimationSelector> selectors = new ArrayList<AnimationSelector>();

    /**
     * Set by AnimationSelector.markChanged; SelectorEditorScreen saves on close while it is set.
     */
    public static boolean changed;

    private static File getFile()
    {
        return new File(SkinNBonesMod.configDirectory, "skin_n_bones/selectors.json");
    }

    /**
     * Replaces the list's content (the list object stays the same); no file gives an empty list.
     */
    public static void load()
    {
        File file = getFile();

        selectors.clear();
        changed = false;

        if (!file.isFile())
        {
            return;
        }

        try
        {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            List<AnimationSelector> list = AnimationManager.INSTANCE.gson.fromJson(json, new SelectorListType().getType());

            if (list != null)
            {
                selectors.addAll(list);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void save()
    {
        File file = getFile();
        String json = AnimationManager.INSTANCE.gson.toJson(selectors, new SelectorListType().getType());

        file.getParentFile().mkdirs();

        try
        {
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
            changed = false;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
