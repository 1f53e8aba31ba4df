/*
 * Example: does the host's part once. It sets a game state inside the dream, starts the plugin through the stand-in
 * host in stubs/, ticks it a dozen times printing each tick's current task and the actions recorded, renders the
 * info box into a PNG file and stops the plugin.
 */
import gg.normetro.client.Squire;
import gg.normetro.fenvera.OffensivePrayer;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.overlay.NMZInfoBox;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.config.ConfigManager;

public class DreamExample
{
	public static void main(String[] args) throws Exception
	{
		Client client = new Client();
		client.inInstance = true;
		client.equipment = new int[]{-1, 4587, 1201};
		client.levels.put(Skill.HITPOINTS, 70);
		client.levels.put(Skill.PRAYER, 43);
		client.npcs.add(new NPC("Zombie", false));
		for (Prayer prayer : Prayer.values())
		{
			WidgetInfo button = prayer.getWidgetInfo();
			client.widgets.add(new Widget(button.getGroupId(), button.getChildId()));
		}
		// an overload running (its timer past 19) and 600 absorption points
		client.varbits.put(3955, 30);
		client.varbits.put(3956, 600);

		SquireFenveRa plugin = Squire.start(SquireFenveRa.class, client);
		ConfigManager configManager = Squire.getInjector().getInstance(ConfigManager.class);
		configManager.setConfiguration("squirefenvera", "overload", 4);
		configManager.setConfiguration("squirefenvera", "absorption", 20);
		configManager.setConfiguration("squirefenvera", "usePrayer", true);
		configManager.setConfiguration("squirefenvera", "offensivePrayer", OffensivePrayer.PIETY);
		configManager.setConfiguration("squirefenvera", "protectFromMelee", true);

		for (int tick = 1; tick <= 12; tick++)
		{
			client.actions.clear();
			Squire.tick();
			System.out.println("tick " + tick + ": " + plugin.getManager().getCurrentTask() + " " + client.actions);
		}

		BufferedImage image = new BufferedImage(240, 100, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		Squire.getInjector().getInstance(NMZInfoBox.class).render(graphics);
		graphics.dispose();
		File file = new File("target", "nmz-info-box.png");
		ImageIO.write(image, "png", file);
		System.out.println("info box: " + file.getAbsolutePath());

		Squire.stop();
		System.out.println("stopped: " + client.actions.get(client.actions.size() - 1));
	}
}
