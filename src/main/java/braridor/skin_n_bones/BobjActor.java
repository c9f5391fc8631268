/*
 * Wraps a model's data and the list of per-group renderers that draw it. setData swaps the data,
 * disposes the current renderers and builds new ones from the groups that BobjCompiler.compile
 * returns, each with a texture path derived from the actor and group names. animate finds the bone
 * tree named by the given settings and returns an animation cursor for it. render draws every part
 * with the action stored under that part's name, then unbinds the vertex buffers.
 */
package braridor.skin_n_bones;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import braridor.mclib.utils.resources.RLUtils;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL15;

/**
 * Bobj actor class
 *
 * This class is responsible for rendering a BOBJ model
 */
@SideOnly(Side.CLIENT)
public class BobjActor
{
    /**
     * Name of this actor
     */
    public String name;

    /**
     * Data for this actor
     */
    public BobjCompiler.BOBJData data;

    /**
     * Parts of this actor
     */
    public List<BobjGroupRenderer> parts;

    /**
     * The instance of Minecraft
     */
    public Minecraft client;

    public BobjActor(String name, BobjCompiler.BOBJData data)
    {
        this.name = name;
        this.data = data;
        this.client = Minecraft.func_71410_x();
        this.parts = new ArrayList<BobjGroupRenderer>();
    }

    public void setData(BobjCompiler.BOBJData data)
    {
        this.data = data;
        // Clearing first matters, since createParts only appends, so without it the old renderers
        // would stay in the list and be drawn beside the new ones.
        this.clearParts();
        this.createParts();
    }

    /* Different modes of animating */

    public AnimationCursor animate(AnimationCursor cursor, BoneSettings settings, boolean loop)
    {
        // Uses a priority of 1 when none is given.
        return this.animate(cursor, settings, loop, 1);
    }

    public AnimationCursor animate(AnimationCursor cursor, BoneSettings settings, boolean loop, int priority)
    {
        BoneTree tree = this.data.boneTrees.get(settings.name);

        // Settings naming a bone tree that the data lacks produce a null cursor rather than an
        // error.
        if (tree == null)
        {
            return null;
        }

        // A cursor is only rebuilt when it is missing or plays another tree; otherwise it keeps
        // its progress and only gets new settings and a speed of 1, so loop and priority are not
        // applied to a reused cursor.
        if (cursor == null || cursor.animation != tree)
        {
            return new AnimationCursor(tree, settings, loop, priority);
        }

        cursor.settings = settings;
        cursor.setSpeed(1.0F);

        return cursor;
    }

    /* Parts management */

    public void createParts()
    {
        Map<String, BobjCompiler.CompiledData> compiled = BobjCompiler.compile(this.data);

        for (Map.Entry<String, BobjCompiler.CompiledData> entry : compiled.entrySet())
        {
            String name = entry.getKey();
            BobjCompiler.CompiledData data = entry.getValue();
            BobjGroupRenderer renderer = new BobjGroupRenderer(this, name, data);

            // For an actor "steve" and a group "body" this gives "steve/textures/body/default.png"
            // in the "s&b" domain.
            renderer.texture = RLUtils.create("s&b", this.name + "/textures/" + name + "/default.png");
            this.parts.add(renderer);
        }
    }

    public void clearParts()
    {
        for (BobjGroupRenderer renderer : this.parts)
        {
            renderer.clear();
        }

        this.parts.clear();
    }

    /* Rendering */

    public void render(Map<String, ActionEntry> actions)
    {
        for (BobjGroupRenderer renderer : this.parts)
        {
            // A null action map, or a name with no entry in it, hands the part a null action.
            renderer.render(this.client, actions == null ? null : actions.get(renderer.name));
        }

        // Unbinding both buffers after the loop keeps later GL code from reading the last part's
        // buffers.
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
        GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, 0);
    }
}
