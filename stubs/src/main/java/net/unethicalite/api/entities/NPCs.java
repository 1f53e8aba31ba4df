/* Stand-in for the host's API: the NPCs in the client's state, the first in the list being the nearest. */
package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public final class NPCs
{
	private NPCs()
	{
	}

	public static NPC getNearest(String... names)
	{
		return Static.getClient().npcs.stream()
				.filter(npc -> Arrays.asList(names).contains(npc.getName()))
				.findFirst()
				.orElse(null);
	}
}
