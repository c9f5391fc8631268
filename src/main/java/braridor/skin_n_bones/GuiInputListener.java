/*
 * Client-side callbacks for GUI input: mouse presses and releases with position and button, typed
 * keys, and per-frame drawing.
 */
package braridor.skin_n_bones;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public interface GuiInputListener
{
    public void mouseClicked(int x, int y, int mouseButton);

    public void mouseReleased(int x, int y, int mouseButton);

    public void keyTyped(char keyChar, int keyCode);

    public void draw(int mouseX, int mouseY, float partialTicks);
}
