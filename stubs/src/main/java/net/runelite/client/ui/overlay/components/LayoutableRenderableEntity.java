/* Stand-in for the host: one line of a panel, drawn at the baseline's left end; answers the text it drew. */
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity
{
	String render(Graphics2D graphics, int width);
}
