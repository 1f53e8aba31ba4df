/* Stand-in for the host's API: the widgets put into the client's state. */
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.Static;

public final class Widgets
{
	private Widgets()
	{
	}

	public static Widget get(int... path)
	{
		return Static.getClient().widgets.stream().filter(widget -> widget.isAt(path)).findFirst().orElse(null);
	}

	public static Widget get(WidgetInfo info)
	{
		return get(info.getGroupId(), info.getChildId());
	}
}
