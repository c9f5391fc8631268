/*
 * Declares four callbacks: reset, plus setup steps taking an animation cursor, a living entity,
 * and an armature with partial ticks.
 */
package braridor.skin_n_bones;

import net.minecraft.entity.EntityLivingBase;

public interface RenderHook
{
    public void reset();

    public void setupAnimation(AnimationCursor cursor);

    public void setupEntity(EntityLivingBase entity);

    public void setupArmature(Armature armature, float partialTicks);
}
