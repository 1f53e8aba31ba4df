/* Stand-in for the host's API: the bank, as the client's state has it. */
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public final class Bank
{
	private Bank()
	{
	}

	public static boolean isPinWindowOpen()
	{
		return Static.getClient().pinWindowOpen;
	}
}
