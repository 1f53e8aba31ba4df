/* Stand-in for the host's API: the players around. */
package net.unethicalite.api.entities;

import net.runelite.api.Player;

public final class Players
{
	private Players()
	{
	}

	public static Player getLocal()
	{
		// A new Player on every call, unlike the host, which gives its one local player.
		return new Player();
	}
}
