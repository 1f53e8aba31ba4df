/* Stand-in for the host's API: the dialog in the client's state; choosing and entering only record. */
package net.unethicalite.api.widgets;

import java.util.function.Predicate;

import net.unethicalite.client.Static;

public final class Dialog
{
	private Dialog()
	{
	}

	public static boolean isOpen()
	{
		return canContinue() || isViewingOptions() || isEnterInputOpen();
	}

	public static boolean canContinue()
	{
		return Static.getClient().dialogCanContinue;
	}

	public static boolean isViewingOptions()
	{
		return !Static.getClient().dialogOptions.isEmpty();
	}

	public static boolean isEnterInputOpen()
	{
		return Static.getClient().enterInputOpen;
	}

	public static String getText()
	{
		return Static.getClient().dialogText;
	}

	public static boolean hasOption(String option)
	{
		return Static.getClient().dialogOptions.contains(option);
	}

	public static boolean hasOption(Predicate<String> filter)
	{
		return Static.getClient().dialogOptions.stream().anyMatch(filter);
	}

	public static void chooseOption(String option)
	{
		Static.getClient().record("Dialog option " + option);
	}

	public static void enterAmount(int amount)
	{
		Static.getClient().record("Dialog amount " + amount);
	}
}
