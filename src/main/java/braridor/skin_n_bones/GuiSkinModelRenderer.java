/*
 * Renders a skin controller on the GUI's dummy entity, with held items that can be toggled and an
 * option to keep the model facing straight ahead instead of following the view.
 */
package braridor.skin_n_bones;

import braridor.mclib.client.gui.framework.elements.GuiModelRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;

public class GuiSkinModelRenderer extends GuiModelRenderer
{
    public SkinBase controller;
    public boolean items;
    public boolean looking = true;

    public GuiSkinModelRenderer(Minecraft mc)
    {
        super(mc);
    }

    /**
     * Toggle held items
     */
    public void toggleItems()
    {
        // Flips the flag and passes the new value to the dummy so both stay in step.
        this.items = !this.items;
        this.dummy.toggleItems(this.items);
    }

    @Override
    protected void drawModel(float rotationYaw, float pitch, int mouseX, int mouseY, float partialTicks)
    {
        // With looking off, yaw and pitch are zeroed so the model faces forward.
        if (!this.looking)
        {
            pitch = 0;
            rotationYaw = 0;
        }

        // Nothing is drawn without a controller. The model is rotated 180 degrees about Y, and the
        // same yaw is written into four of the dummy's fields and pitch into two before render.
        if (this.controller != null)
        {
            GlStateManager.func_179114_b(180.0F, 0.0F, 1.0F, 0.0F);
            this.dummy.field_70126_B = rotationYaw;
            this.dummy.field_70177_z = rotationYaw;
            this.dummy.field_70758_at = rotationYaw;
            this.dummy.field_70759_as = rotationYaw;
            this.dummy.field_70127_C = pitch;
            this.dummy.field_70125_A = pitch;

            this.controller.render(this.dummy, 0, 0, 0, this.yaw, partialTicks);
        }
    }
}
