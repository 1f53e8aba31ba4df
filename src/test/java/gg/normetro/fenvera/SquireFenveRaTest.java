package gg.normetro.fenvera;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.Squire;
import gg.normetro.fenvera.overlay.NMZInfoBox;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

class SquireFenveRaTest extends PluginHost
{
	@Test
	void startShowsTheInfoBoxAndRecordsWornIdsAndStopRemovesIt() throws Exception
	{
		client.equipment = new int[]{-1, 4151, 0, 1163};
		restart();
		OverlayManager overlays = Squire.getInjector().getInstance(OverlayManager.class);

		assertEquals(List.of(Squire.getInjector().getInstance(NMZInfoBox.class)), overlays.getOverlays());
		assertNotNull(plugin.getSetup());
		assertArrayEquals(new int[]{4151, 1163}, plugin.getEquipmentIds());

		Squire.stop();
		assertTrue(overlays.getOverlays().isEmpty());
		plugin.getPrayers().add(Prayer.PIETY);
		Squire.post(new ConfigChanged());
		assertEquals(List.of(Prayer.PIETY), List.copyOf(plugin.getPrayers()));
	}

	@Test
	void infoBoxDrawsTheRunTimeAndTheCurrentTaskUnlessPaintIsDisabled()
	{
		NMZInfoBox infoBox = Squire.getInjector().getInstance(NMZInfoBox.class);
		Graphics2D graphics = new BufferedImage(240, 100, BufferedImage.TYPE_INT_ARGB).createGraphics();
		client.inInstance = true;
		set("usePrayer", true);
		tick();

		plugin.setPaintDisabled(true);
		assertNull(infoBox.render(graphics));
		assertTrue(infoBox.getDrawn().isEmpty());

		plugin.setPaintDisabled(false);
		assertNotNull(infoBox.render(graphics));
		List<String> drawn = infoBox.getDrawn();
		assertEquals(3, drawn.size());
		assertTrue(drawn.get(1).matches(" 00:00:0\\d"), drawn.get(1));
		assertEquals(" Prayer Flicking", drawn.get(2));
	}

	@Test
	void chatMessagesOfOtherTypesAreIgnored()
	{
		plugin.setActive(true);
		assertEquals("", errors(() -> Squire.post(new ChatMessage(ChatMessageType.PUBLICCHAT, "Welcome"))));
		assertTrue(plugin.isActive());
	}

	@Test
	void anyConfigChangeClearsTheChosenPrayers()
	{
		plugin.getPrayers().add(Prayer.PIETY);
		set("perfectFlick", true);
		assertTrue(plugin.getPrayers().isEmpty());
	}

	@Test
	void doseCountsAreZeroOnAnEmptyInventory()
	{
		assertEquals(0, plugin.sumOverloadDoses());
		assertEquals(0, plugin.sumAbsorptionDoses());
	}

	@Test
	void theBankPinWindowHoldsEveryLowerTask()
	{
		client.inInstance = true;
		client.levels.put(Skill.PRAYER, 22);
		addWidget(541, Prayer.RAPID_HEAL.ordinal());
		client.pinWindowOpen = true;
		assertEquals(List.of(), tick());
		assertEquals("Waiting for pin", current());

		client.pinWindowOpen = false;
		assertEquals("Widget 541.0: first option", tick().get(0));
	}

	@Test
	void nonBlockingTasksRunFirstAndABlockingOneEndsTheTick()
	{
		client.inInstance = true;
		client.inventory.add(new Item(""));
		client.levels.put(Skill.HITPOINTS, 60);
		client.varbits.put(3955, 10);
		client.varbits.put(3956, 50);
		set("absorption", 4);
		set("usePrayer", true);

		assertEquals(List.of("Prayers flick []", "Item : null"), tick());
		assertEquals("Drink Absorption", current());
	}
}
