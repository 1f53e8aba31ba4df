/* Stand-in for the host's API: a non-player character; interacting only records the action. */
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.unethicalite.client.Static;

@Getter
@RequiredArgsConstructor
public class NPC extends Actor
{
	private final String name;
	private final boolean dead;

	public void interact(String action)
	{
		Static.getClient().record("NPC " + name + ": " + action);
	}
}
