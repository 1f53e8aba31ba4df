/* Stand-in for the host's API: the local player, fighting what the client's state says. */
package net.runelite.api;

import net.unethicalite.client.Static;

public class Player
{
	public Actor getInteracting()
	{
		return Static.getClient().interacting;
	}
}
