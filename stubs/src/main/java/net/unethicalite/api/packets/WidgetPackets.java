/* Stand-in for the host's API: widget clicks sent to the game's server, here only recorded. */
package net.unethicalite.api.packets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public final class WidgetPackets
{
	private WidgetPackets()
	{
	}

	public static void widgetFirstOption(Widget widget)
	{
		Static.getClient().record("Widget " + widget + ": first option");
	}
}
