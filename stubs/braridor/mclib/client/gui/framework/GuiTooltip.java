// Stand-in for the GUI library's GuiTooltip (nothing is shown here).
package braridor.mclib.client.gui.framework;

public class GuiTooltip
{
}
