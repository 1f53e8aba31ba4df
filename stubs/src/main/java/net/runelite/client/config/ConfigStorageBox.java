/* Stand-in for the host: a stored choice among named setups; with nothing chosen its name is "" and its setup null. */
package net.runelite.client.config;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ConfigStorageBox<T>
{
	@Getter
	private final String selected;
	private final T setup;

	public ConfigStorageBox()
	{
		this("", null);
	}

	public T selected(Class<T> type)
	{
		return type.cast(setup);
	}
}
