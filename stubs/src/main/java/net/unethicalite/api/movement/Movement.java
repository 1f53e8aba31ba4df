/* Stand-in for the host's API: a new step is due unless the player is still walking. */
package net.unethicalite.api.movement;

import net.unethicalite.client.Static;

public final class Movement
{
	private Movement()
	{
	}

	public static boolean shouldWalk()
	{
		return !Static.getClient().walking;
	}
}
