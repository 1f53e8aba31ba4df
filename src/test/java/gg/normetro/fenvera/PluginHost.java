package gg.normetro.fenvera;

import gg.normetro.client.Squire;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

// Starts the plugin through the stand-in host with a fresh game state, and stops it after each test
abstract class PluginHost
{
	final Client client = new Client();
	SquireFenveRa plugin;

	@BeforeEach
	void start() throws Exception
	{
		plugin = Squire.start(SquireFenveRa.class, client);
	}

	void restart() throws Exception
	{
		Squire.stop();
		start();
	}

	@AfterEach
	void stop()
	{
		Squire.stop();
	}

	void set(String key, Object value)
	{
		Squire.getInjector().getInstance(ConfigManager.class).setConfiguration("squirefenvera", key, value);
	}

	// ticks once and answers what the plugin did in that tick
	List<String> tick()
	{
		client.actions.clear();
		Squire.tick();
		return client.actions;
	}

	String current()
	{
		return plugin.getManager().getCurrentTask();
	}

	void addWidget(int... path)
	{
		client.widgets.add(new Widget(path));
	}

	// what the plugin printed to the error stream while running the action
	static String errors(Runnable action)
	{
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true));
		try
		{
			action.run();
		}
		finally
		{
			System.setErr(err);
		}
		return printed.toString();
	}
}
