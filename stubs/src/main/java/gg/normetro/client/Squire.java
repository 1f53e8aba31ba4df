/*
 * Stand-in for the host that loads a plugin: it starts it in a Guice injector binding the one game client, ticks its
 * tasks, posts events to it and stops it, also when a task calls stop().
 */
package gg.normetro.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.client.plugins.SquirePlugin;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.client.Static;

public final class Squire
{
	@Getter
	private static Injector injector;
	private static SquirePlugin plugin;

	private Squire()
	{
	}

	public static <T extends SquirePlugin> T start(Class<T> type, Client client) throws ReflectiveOperationException
	{
		Static.setClient(client);
		T instance = type.getDeclaredConstructor().newInstance();
		// binding the plugin to its instance injects its members as the child injector is made
		injector = Guice.createInjector(binder -> binder.bind(Client.class).toInstance(client))
				.createChildInjector(binder -> binder.bind(type).toInstance(instance), instance);
		plugin = instance;
		instance.startUp(injector);
		injector.getInstance(EventBus.class).register(instance);
		return instance;
	}

	public static void tick()
	{
		if (plugin != null)
		{
			plugin.getManager().tick();
		}
	}

	public static void post(Object event)
	{
		injector.getInstance(EventBus.class).post(event);
	}

	public static void stop()
	{
		if (plugin == null)
		{
			return;
		}
		injector.getInstance(EventBus.class).unregister(plugin);
		plugin.shutDown();
		plugin = null;
		Static.getClient().record("stop");
	}
}
