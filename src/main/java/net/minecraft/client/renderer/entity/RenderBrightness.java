package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;

public class RenderBrightness extends RenderLivingBase<EntityLivingBase>
{
    /**
     * One shared instance, built with no render manager or model, serves every set and unset call.
     */
    private static final RenderBrightness instance = new RenderBrightness(null, null, 0);

    /**
     * Set up brightness settings.<br><br>
     *
     * Calls <code>func_177092_a</code> on a shared instance for the given
     * entity and partial ticks, with the last parameter always set to true.
     */
    public static boolean set(EntityLivingBase entity, float partial)
    {
        instance.func_177092_a(entity, partial, true);
        // The result is always true, whatever the call above does.
        return true;
    }

    /**
     * Acts on the same shared instance that set uses.
     */
    public static void unset()
    {
        instance.func_177091_f();
    }

    public RenderBrightness(RenderManager renderManager, ModelBase model, float shadowSize)
    {
        super(renderManager, model, shadowSize);
    }

    protected int func_77030_a(EntityLivingBase entity, float lightBrightness, float partialTicks)
    {
        /* Always -1, regardless of entity or arguments */
        return -1;
    }

    @Override
    protected ResourceLocation func_110775_a(EntityLivingBase entity)
    {
        return null;
    }
}
