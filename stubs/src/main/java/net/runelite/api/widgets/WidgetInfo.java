/* Stand-in for the host's API: where a widget is, by group and child. */
package net.runelite.api.widgets;

import lombok.Value;

@Value
public class WidgetInfo
{
	int groupId;
	int childId;
}
