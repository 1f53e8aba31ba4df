/* Stand-in for the host's API: an inventory item; interacting only records the action. */
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.unethicalite.client.Static;

@Getter
@RequiredArgsConstructor
public class Item
{
	private final String name;

	public void interact(String action)
	{
		Static.getClient().record("Item " + name + ": " + action);
	}
}
