/* Stand-in for the host's API: player variables from the client's state. */
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public final class Vars
{
	private Vars()
	{
	}

	public static int getVarp(int varp)
	{
		return Static.getClient().varps.getOrDefault(varp, 0);
	}
}
