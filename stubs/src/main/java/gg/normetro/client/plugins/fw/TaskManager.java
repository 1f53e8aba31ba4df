/*
 * Stand-in for the host: runs a plugin's tasks once a game tick in descending priority, ties in the order the plugin
 * names them. A task that did something becomes the current task, and a blocking one ends the tick.
 */
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	// the name of the current task
	@Getter
	private String currentTask;

	public void createTasks(Injector injector, Class<?>[] types)
	{
		for (Class<?> type : types)
		{
			tasks.add((Task) injector.getInstance(type));
		}
		tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
	}

	public void tick()
	{
		for (Task task : tasks)
		{
			try
			{
				if (task.run())
				{
					currentTask = describe(task).name();
					if (describe(task).blocking())
					{
						return;
					}
				}
			}
			catch (RuntimeException e)
			{
				e.printStackTrace();
			}
		}
	}

	private static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
