/* Stand-in for the host: a task that runs once a game tick and answers whether it did something. */
package gg.normetro.client.plugins.fw;

import net.unethicalite.client.Static;

public abstract class Task
{
	public abstract boolean run();

	// sleeps on the game's thread; the stand-in records how long
	protected void sleep(int millis)
	{
		Static.getClient().record("sleep " + millis);
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
