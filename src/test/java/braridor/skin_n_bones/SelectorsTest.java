/*
 * Drives SelectorEditorScreen with clicks and key presses on the game started once by
 * TestModels.start, then checks that edits reach SelectorManager.selectors and that closing the
 * screen writes selectors.json, which SelectorManager.load reads back. setUp copies and empties
 * AnimationManager's shared animations map so that only the animations a test adds are listed;
 * tearDown restores them and empties the selectors so that tests do not see each other's entries.
 */
package braridor.skin_n_bones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.nbt.JsonToNBT;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the selector editor as a user would (screen 427x240), then reads selectors.json back.
 */
public class SelectorsTest
{
    private SelectorEditorScreen screen;
    private Map<String, AnimationManager.AnimationEntry> saved;

    @Before
    public void setUp() throws Exception
    {
        TestModels.start();
        SelectorManager.load();
        // The map lives on the shared INSTANCE, so it is copied before clearing and put back in
        // tearDown.
        this.saved = new HashMap<String, AnimationManager.AnimationEntry>(AnimationManager.INSTANCE.animations);
        AnimationManager.INSTANCE.animations.clear();
    }

    @After
    public void tearDown()
    {
        AnimationManager.INSTANCE.animations.clear();
        AnimationManager.INSTANCE.animations.putAll(this.saved);
        SelectorManager.selectors.clear();
    }

    private void open()
    {
        Minecraft.func_71410_x().func_147108_a(new SelectorEditorScreen());
        // The screen is read back from field_71462_r rather than kept from the constructor, so the
        // cast throws ClassCastException if the game holds any other screen.
        this.screen = (SelectorEditorScreen) Minecraft.func_71410_x().field_71462_r;
    }

    private void click(int x, int y) throws Exception
    {
        // A click is these two calls at the same point with button 0, in this order.
        this.screen.func_73864_a(x, y, 0);
        this.screen.func_146286_b(x, y, 0);
    }

    private void type(String text) throws Exception
    {
        for (char c : text.toCharArray())
        {
            // '\b' is sent with key code 14 and every other character with 0, so a "\b" in the
            // typed text deletes the character before the cursor, as the field edits below expect.
            this.screen.func_73869_a(c, c == '\b' ? 14 : 0);
        }
    }

    @Test
    public void keyOpensScreen()
    {
        GuiScreen before = Minecraft.func_71410_x().field_71462_r;

        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        // With no key set the event leaves the screen as it was; after func_74507_a(24) the same
        // event opens the editor.
        assertSame(before, Minecraft.func_71410_x().field_71462_r);
        KeyBinding.func_74507_a(24);
        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        assertTrue(Minecraft.func_71410_x().field_71462_r instanceof SelectorEditorScreen);
        // Closing with null keeps the editor from leaking into later tests.
        Minecraft.func_71410_x().func_147108_a(null);
    }

    @Test
    public void editSaveAndLoad() throws Exception
    {
        // setUp emptied the map, so "walk" is the only entry and is row 0 of the animation list
        // clicked later.
        AnimationManager.INSTANCE.animations.put("walk", new AnimationManager.AnimationEntry(new BobjActor("walk", null), null, 0));
        this.open();

        /* Add two; the new one is selected */
        this.click(100, 15);
        this.click(100, 15);
        assertEquals(2, SelectorManager.selectors.size());
        AnimationSelector first = SelectorManager.selectors.get(0);
        AnimationSelector second = SelectorManager.selectors.get(1);
        assertEquals(second, this.screen.selectedSelector);
        this.screen.func_73863_a(100, 15, 0);
        // Drawing once must leave the editor's texture registered with field_71446_o.
        assertNotNull(Minecraft.func_71410_x().field_71446_o.func_110581_b(SelectorEditorScreen.texture));

        /* Row 0, then name, type and NBT fields (a click puts the cursor under the mouse) */
        this.click(20, 40);
        assertEquals(first, this.screen.selectedSelector);
        this.click(150, 40);
        this.type("bob");
        this.click(400, 40);
        // The backspace removes the one character the type field held, leaving "pig".
        this.type("\bpig");
        assertEquals("bob", first.name);
        assertEquals("pig", first.type);
        // A list row shows the type and then the quoted name, as in pig "bob".
        assertEquals("pig \"bob\"", this.screen.selectorList.items.get(0));
        assertEquals("", second.name);

        this.click(400, 80);
        this.type("\b\b{a:1b,s:\"x\"}");
        assertEquals(JsonToNBT.func_180713_a("{a:1b,s:\"x\"}"), first.nbt);
        // Removing the closing brace leaves text that does not parse, and the selector keeps the
        // last tag that did parse.
        this.type("\b");
        assertEquals(JsonToNBT.func_180713_a("{a:1b,s:\"x\"}"), first.nbt);

        /* Animation row 0 and the checkbox */
        this.click(150, 130);
        assertEquals("walk", first.animation);
        assertTrue(first.enabled);
        // The checkbox starts checked for a new selector, and one click turns it off.
        this.click(262, 122);
        assertFalse(first.enabled);

        /* Second row up, then down again */
        this.click(20, 60);
        this.click(80, 10);
        assertEquals(second, SelectorManager.selectors.get(0));
        // Moving an entry up moves the selection with it, so the selected index becomes 0.
        assertEquals(0, this.screen.selectorList.selectedIndex);
        this.click(80, 19);
        assertEquals(first, SelectorManager.selectors.get(0));
        assertEquals(second, SelectorManager.selectors.get(1));

        /* Remove the second */
        this.click(120, 15);
        assertEquals(1, SelectorManager.selectors.size());
        // Removing the selected entry leaves nothing selected.
        assertNull(this.screen.selectedSelector);

        Minecraft.func_71410_x().func_147108_a(null);
        // The file appears only after the screen closes, so saving is tied to closing the editor.
        assertTrue(new File(TestModels.config, "skin_n_bones/selectors.json").isFile());

        // Clearing before load means every field checked below can only come from the file.
        SelectorManager.selectors.clear();
        SelectorManager.load();
        assertEquals(1, SelectorManager.selectors.size());
        AnimationSelector read = SelectorManager.selectors.get(0);
        assertEquals("bob", read.name);
        assertEquals("pig", read.type);
        assertEquals("walk", read.animation);
        assertFalse(read.enabled);
        assertEquals(JsonToNBT.func_180713_a("{a:1b,s:\"x\"}"), read.nbt);

        /* A removal alone is written back too */
        this.open();
        this.click(20, 40);
        this.click(120, 15);
        Minecraft.func_71410_x().func_147108_a(null);
        // The list is already empty in memory, so this load finds nothing only if the close after
        // a removal alone rewrote the file.
        SelectorManager.load();
        assertTrue(SelectorManager.selectors.isEmpty());
    }
}
