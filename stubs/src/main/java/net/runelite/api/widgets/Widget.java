/* Stand-in for the host's API: a widget found by its group, child and index; interacting only records the action. */
package net.runelite.api.widgets;

import java.util.Arrays;
import java.util.stream.Collectors;

import lombok.Setter;

import net.unethicalite.client.Static;

public class Widget
{
	private final int[] path;
	@Setter
	private boolean visible = true;

	public Widget(int... path)
	{
		this.path = path;
	}

	public boolean isAt(int... path)
	{
		return Arrays.equals(this.path, path);
	}

	public boolean isVisible()
	{
		return visible;
	}

	// the packed id: group and child
	public int getId()
	{
		return path[0] << 16 | path[1];
	}

	public void interact(String action)
	{
		Static.getClient().record("Widget " + this + ": " + action);
	}

	public void interact(int identifier, int opcode, int param0, int param1)
	{
		Static.getClient().record("Widget " + this + ": menu " + identifier + " " + opcode + " " + param0 + " " + param1);
	}

	@Override
	public String toString()
	{
		return Arrays.stream(path).mapToObj(String::valueOf).collect(Collectors.joining("."));
	}
}
