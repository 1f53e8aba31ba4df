/* Stand-in for the host's API: the prayers enabled in the client's state; turning them off or flicking records. */
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public final class Prayers
{
	private Prayers()
	{
	}

	public static boolean isEnabled(Prayer prayer)
	{
		return Static.getClient().prayers.contains(prayer);
	}

	public static boolean anyActive()
	{
		return !Static.getClient().prayers.isEmpty();
	}

	public static void disableAll()
	{
		Static.getClient().record("Prayers off");
	}

	public static void flick(List<Prayer> prayers, boolean perfect)
	{
		Static.getClient().record("Prayers flick " + prayers + (perfect ? " perfectly" : ""));
	}
}
