/*
 * Starts the example host on a fresh temporary config folder holding one model and one saved
 * selector, then checks that the model, the selector and the morph factory and editor were all
 * registered. It sets SkinNBonesMod.configDirectory itself rather than using TestModels.start, so
 * SelectorManager.save writes the selector under this folder.
 */
package braridor.skin_n_bones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import braridor.metamorph.api.MorphManager;

import host.HostExample;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StartTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void startLoadsTheModelsAndSelectorsAndRegistersTheMorphs() throws Exception
    {
        File config = this.folder.getRoot();
        File model = new File(config, "skin_n_bones/models/robot/model.bobj");
        AnimationSelector selector = new AnimationSelector("Bob", "*");

        model.getParentFile().mkdirs();
        // The shared meshes hold two objects, torso and cap, giving the two parts checked below;
        // "an walk" adds the action whose bone tree is checked.
        Files.write(model.toPath(), (TestModels.MESHES + "an walk\n").getBytes(StandardCharsets.UTF_8));
        selector.animation = "robot";
        SkinNBonesMod.configDirectory = config.getAbsolutePath();
        SelectorManager.selectors.add(selector);
        // Saving and then clearing means the selector found after start can only have been read
        // from the file.
        SelectorManager.save();
        SelectorManager.selectors.clear();

        HostExample.start(config);

        BobjActor actor = AnimationManager.INSTANCE.getAnimation("robot");

        assertEquals(2, actor.parts.size());
        assertTrue(actor.data.boneTrees.containsKey("walk"));
        assertEquals(1, SelectorManager.selectors.size());
        assertEquals("Bob", SelectorManager.selectors.get(0).name);
        assertEquals("robot", SelectorManager.selectors.get(0).animation);
        // The first factory's first morph must name the model folder "robot".
        assertEquals("robot", ((AnimatedMorph) MorphManager.INSTANCE.factories.get(0).getMorphs().get(0)).animationName);
        assertTrue(MorphManager.INSTANCE.editors.get(0) instanceof GuiAnimatedMorphEditor);
        // The model folder is served to the game
        Minecraft.func_71410_x().func_110442_L().func_110536_a(new ResourceLocation("s&b", "robot/model.bobj")).func_110527_b().close();
    }
}
