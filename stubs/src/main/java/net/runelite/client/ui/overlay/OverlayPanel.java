/*
 * Stand-in for the host: an overlay made of one panel. render draws the panel's title and lines as text onto a dark
 * background, keeps the text it drew, clears the panel as the client does after each frame and returns its size.
 */
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel
{
	protected final PanelComponent panelComponent = new PanelComponent();
	@Setter
	private OverlayPosition position;
	@Getter
	private List<String> drawn = new ArrayList<>();

	public Dimension render(Graphics2D graphics)
	{
		Rectangle border = panelComponent.getBorder();
		List<LayoutableRenderableEntity> children = panelComponent.getChildren();
		int lineHeight = graphics.getFontMetrics().getHeight();
		Dimension size = new Dimension(panelComponent.getPreferredSize().width,
				border.y + children.size() * lineHeight + border.height);
		graphics.setColor(new Color(40, 35, 30, 200));
		graphics.fillRect(0, 0, size.width, size.height);
		drawn = new ArrayList<>();
		for (int i = 0; i < children.size(); i++)
		{
			int baseline = border.y + (i + 1) * lineHeight;
			graphics.translate(border.x, baseline);
			drawn.add(children.get(i).render(graphics, size.width - border.x - border.width));
			graphics.translate(-border.x, -baseline);
		}
		children.clear();
		return size;
	}
}
