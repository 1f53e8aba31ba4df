/* Stand-in for the host: the client's colours. */
package net.runelite.client.ui;

import java.awt.Color;

public final class ColorScheme
{
	public static final Color BRAND_ORANGE = Color.ORANGE;

	private ColorScheme()
	{
	}
}
