/* Stand-in for the host: gives the game client of the running plugin, the one its injector hands to the tasks. */
package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Client;

public final class Static
{
	@Getter
	@Setter
	private static Client client;

	private Static()
	{
	}
}
