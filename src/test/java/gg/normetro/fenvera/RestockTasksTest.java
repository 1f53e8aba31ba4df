package gg.normetro.fenvera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.Squire;

import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.TileObject;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

// The tasks outside the dream
class RestockTasksTest extends PluginHost
{
	private static final List<String> BUY_HERB_BOX = List.of("Widget 206.4.20: ");

	@Test
	void startDreamHoldsWhileTheDialogCanContinueThenPicksItsOption()
	{
		client.dialogCanContinue = true;
		assertEquals(List.of(), tick());
		assertEquals("Start Dream", current());

		client.dialogCanContinue = false;
		client.dialogOptions.add("Yes");
		assertEquals(List.of("Dialog option null"), tick());
	}

	@Test
	void startDreamNeedsTheDreamUnsetAndToBeOutside()
	{
		client.dialogCanContinue = true;
		client.varbits.put(3946, 1);
		client.varbits.put(3948, 26);
		tick();
		assertNull(current());
		client.varbits.put(3946, 0);
		client.inInstance = true;
		tick();
		assertNull(current());
	}

	@Test
	void aHerbBoxIsBoughtInTheOpenShop()
	{
		set("herbBox", true);
		client.varbits.put(3961, 14);
		client.varps.put(1060, 9500);
		addWidget(206, 1, 1);
		addWidget(206, 4, 20);
		assertEquals(BUY_HERB_BOX, tick());
		assertEquals("Buy Herb Boxes", current());
	}

	@Test
	void herbBoxesNeedTheConfigFewerThanFifteenPointsForEachLeftAndTheDosesHeld()
	{
		addWidget(206, 1, 1);
		addWidget(206, 4, 20);
		client.varbits.put(3961, 13);
		client.varps.put(1060, 19000);
		assertEquals(List.of(), tick());
		set("herbBox", true);
		assertEquals(BUY_HERB_BOX, tick());
		client.varps.put(1060, 18999);
		assertEquals(List.of(), tick());

		client.varps.put(1060, 1000000);
		client.varbits.put(3961, 15);
		assertEquals(List.of(), tick());
		client.varbits.put(3961, 14);
		set("overload", 4);
		set("absorption", 4);
		client.varbits.put(3953, 4);
		client.varbits.put(3954, 3);
		assertEquals(List.of(), tick());
		client.varbits.put(3953, 3);
		client.varbits.put(3954, 4);
		assertEquals(List.of(), tick());
		client.varbits.put(3953, 4);
		assertEquals(BUY_HERB_BOX, tick());

		client.inInstance = true;
		assertEquals(List.of(), tick());
		client.inInstance = false;
		// the chest's hidden name gives null: with the shop closed nothing is found
		client.widgets.get(0).setVisible(false);
		assertEquals(List.of(), tick());
	}

	@Test
	void overloadDosesAreLookedForBeforeAbsorptionDosesOfTheSamePriority()
	{
		set("overload", 4);
		set("absorption", 4);
		// the barrels' hidden names give null for overloads and "" for absorptions
		client.objects.add(new TileObject(""));
		assertEquals(List.of("Object : null"), tick());
		assertEquals("Get Absorption", current());
	}

	@Test
	void absorptionDosesAnswerTheAmountDialogWithTheDosesMissing()
	{
		client.enterInputOpen = true;
		client.dialogText = "How many doses?";
		assertEquals(List.of(), tick());
		set("absorption", 4);
		assertEquals(List.of("Dialog amount 4"), tick());
		assertEquals("Get Absorption", current());
		client.inInstance = true;
		assertEquals(List.of(), tick());
	}

	@Test
	void enterDreamStopsThePluginWhenTheCofferHoldsLessThanTwentySix()
	{
		client.varbits.put(3946, 1);
		client.varbits.put(3948, 25);
		assertTrue(errors(this::tick).contains("[ERROR]"));
		assertEquals(List.of("stop"), client.actions);
		assertEquals("Enter Dream", current());
		assertTrue(Squire.getInjector().getInstance(OverlayManager.class).getOverlays().isEmpty());
		assertEquals(List.of(), tick());
	}

	@Test
	void enterDreamClicksTheShownDreamWidgetOnceTheDosesAreHeld()
	{
		client.varbits.put(3946, 1);
		client.varbits.put(3948, 26);
		addWidget(129, 6);
		assertEquals(List.of("Widget 129.6: menu 0 30 -1 " + (129 << 16 | 6)), tick());
		assertEquals("Enter Dream", current());

		client.walking = true;
		assertEquals(List.of(), tick());
		client.walking = false;
		client.widgets.get(0).setVisible(false);
		assertEquals(List.of(), tick());
		client.widgets.get(0).setVisible(true);
		set("absorption", 4);
		assertEquals(List.of(), tick());
		set("absorption", 0);
		set("overload", 4);
		assertEquals(List.of(), tick());
		set("overload", 0);
		client.varbits.put(3946, 0);
		assertEquals(List.of(), tick());
		client.varbits.put(3946, 1);
		client.inInstance = true;
		assertEquals(List.of(), tick());
	}

	@Test
	void restockTurnsPrayersOffThenBuysOverloadsBeforeAbsorptions()
	{
		client.prayers.add(Prayer.PIETY);
		set("overload", 4);
		set("absorption", 4);
		assertEquals(List.of("Prayers off"), tick());
		assertEquals("Restock Potions", current());

		client.prayers.clear();
		addWidget(206, 1, 1);
		addWidget(206, 6, 6);
		addWidget(206, 6, 9);
		assertEquals(List.of("Widget 206.6.6: "), tick());
		client.varbits.put(3953, 4);
		assertEquals(List.of("Widget 206.6.9: "), tick());
		client.varbits.put(3954, 4);
		assertEquals(List.of(), tick());
	}

	@Test
	void restockWaitsOutsideTheInstanceAndForTheOpenShop()
	{
		set("overload", 4);
		client.prayers.add(Prayer.PIETY);
		client.inInstance = true;
		assertEquals(List.of(), tick());
		client.inInstance = false;
		client.prayers.clear();
		addWidget(206, 6, 6);
		// the chest's hidden name gives null: with the shop closed nothing is found
		assertEquals(List.of(), tick());
	}
}
