/* Stand-in for the host: the client's log, printed. */
package gg.normetro.client.util;

public final class Log
{
	private Log()
	{
	}

	public static void error(String message)
	{
		System.err.println("[ERROR] " + message);
	}
}
