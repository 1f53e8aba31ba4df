/* Stand-in for the host's API: equips a set of item ids, recording the swap, unless all of them are worn already. */
package net.unethicalite.api.game;

import java.util.Arrays;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public final class Gear
{
	private Gear()
	{
	}

	public static boolean swapTo(int[] ids)
	{
		Client client = Static.getClient();
		if (Arrays.stream(ids).allMatch(id -> Arrays.stream(client.equipment).anyMatch(worn -> worn == id)))
		{
			return false;
		}
		client.record("Gear swap " + Arrays.toString(ids));
		client.equipment = ids.clone();
		return true;
	}
}
