// Stand-in for the GUI library's GuiModelRenderer: draws a model for a dummy entity inside the area.
package braridor.mclib.client.gui.framework.elements;

import braridor.mclib.client.gui.framework.GuiTooltip;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

public abstract class GuiModelRenderer extends GuiElement
{
    public DummyEntity dummy = new DummyEntity(null);
    public float yaw;
    public float pitch;

    public GuiModelRenderer(Minecraft mc)
    {
        super(mc);
    }

    @Override
    public void draw(GuiTooltip tooltip, int mouseX, int mouseY, float partialTicks)
    {
        // Yaw and pitch change here only when code sets them, unlike the library's renderer, where
        // dragging the mouse turns the model.
        GL11.glPushMatrix();
        GL11.glTranslatef(this.area.getX(0.5F), this.area.getY(0.5F), 0);
        this.drawModel(this.yaw, this.pitch, mouseX, mouseY, partialTicks);
        GL11.glPopMatrix();
    }

    protected abstract void drawModel(float yaw, float pitch, int mouseX, int mouseY, float partialTicks);

    public static class DummyEntity extends EntityLivingBase
    {
        public DummyEntity(World world)
        {
            super(world);
        }

        // Puts an item in both hands, or empties them.
        public void toggleItems(boolean items)
        {
            this.func_184611_a(EnumHand.MAIN_HAND, items ? new ItemStack(new Item()) : ItemStack.field_190927_a);
            this.func_184611_a(EnumHand.OFF_HAND, items ? new ItemStack(new Item()) : ItemStack.field_190927_a);
        }
    }
}
