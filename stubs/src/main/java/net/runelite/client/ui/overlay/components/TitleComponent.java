/* Stand-in for the host: a panel's title, centred in its colour; no text draws as "". */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	private final Color color;

	@Override
	public String render(Graphics2D graphics, int width)
	{
		String shown = Objects.toString(text, "");
		// An unset colour stays null here; RuneLite's title defaults to white.
		graphics.setColor(color);
		graphics.drawString(shown, (width - graphics.getFontMetrics().stringWidth(shown)) / 2, 0);
		return shown;
	}
}
