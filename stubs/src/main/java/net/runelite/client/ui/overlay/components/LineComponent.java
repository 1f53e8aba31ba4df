/* Stand-in for the host: a panel's line, one text at the left and one at the right; no text draws as "". */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Objects;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	@Override
	public String render(Graphics2D graphics, int width)
	{
		String leftText = Objects.toString(left, "");
		String rightText = Objects.toString(right, "");
		graphics.setColor(Color.WHITE);
		graphics.drawString(leftText, 0, 0);
		graphics.drawString(rightText, width - graphics.getFontMetrics().stringWidth(rightText), 0);
		return leftText + " " + rightText;
	}
}
