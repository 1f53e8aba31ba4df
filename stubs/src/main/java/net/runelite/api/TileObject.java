/* Stand-in for the host's API: an object on the map with its actions; interacting only records the action. */
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;

import net.unethicalite.client.Static;

public class TileObject
{
	@Getter
	private final String name;
	private final List<String> actions;

	public TileObject(String name, String... actions)
	{
		this.name = name;
		this.actions = Arrays.asList(actions);
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(actions::contains);
	}

	public void interact(String action)
	{
		Static.getClient().record("Object " + name + ": " + action);
	}
}
