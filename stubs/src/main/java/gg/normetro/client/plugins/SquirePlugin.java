/*
 * Stand-in for the host: the base class of plugins. It is a Guice module, so the plugin's @Provides methods serve in
 * its injector; its task manager exists from construction, so it answers while the plugin's members are injected.
 */
package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import lombok.Getter;
import lombok.Setter;

public abstract class SquirePlugin implements Module
{
	@Getter
	private final TaskManager manager = new TaskManager();
	@Getter
	private Instant started;
	@Getter
	@Setter
	private boolean paintDisabled;

	protected abstract void onStart();

	protected abstract void onStop();

	protected abstract Class<?>[] tasks();

	public void startUp(Injector injector)
	{
		started = Instant.now();
		manager.createTasks(injector, tasks());
		onStart();
	}

	public void shutDown()
	{
		onStop();
	}

	@Override
	public void configure(Binder binder)
	{
	}
}
