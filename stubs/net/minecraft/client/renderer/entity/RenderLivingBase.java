// Stand-in for Minecraft 1.12.2's RenderLivingBase: no-op brightness.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.EntityLivingBase;

public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T>
{
    /**
     * Model and shadow size are dropped; Minecraft stores both.
     */
    public RenderLivingBase(RenderManager renderManager, ModelBase model, float shadowSize)
    {
        super(renderManager);
    }

    protected boolean func_177092_a(T entity, float partialTicks, boolean combineTextures)
    {
        return false;
    }

    protected void func_177091_f()
    {}
}
