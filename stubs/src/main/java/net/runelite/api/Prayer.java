/* Stand-in for the host's API: the prayers the plugin uses. */
package net.runelite.api;

import net.runelite.api.widgets.WidgetInfo;

public enum Prayer
{
	RAPID_HEAL,
	PROTECT_FROM_MELEE,
	ULTIMATE_STRENGTH,
	CHIVALRY,
	PIETY;

	// the stand-in numbers the buttons of the prayer book's widget group in this order
	public WidgetInfo getWidgetInfo()
	{
		return new WidgetInfo(541, ordinal());
	}
}
