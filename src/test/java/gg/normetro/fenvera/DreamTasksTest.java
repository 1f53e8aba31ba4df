package gg.normetro.fenvera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.api.combat.CombatOption;

import com.openosrs.client.util.WeaponStyle;

import java.util.List;
import java.util.Set;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.jupiter.api.Test;

// The tasks inside the dream
class DreamTasksTest extends PluginHost
{
	private static final String RAPID_HEAL_CLICK = "Widget 541.0: first option";

	private void chooseSpecGear()
	{
		set("specGear", new ConfigStorageBox<>("Dragon", new EquipmentSetup(new int[]{1215})));
	}

	@Test
	void prayerFlickingFlicksTheChosenPrayers()
	{
		client.inInstance = true;
		set("usePrayer", true);
		set("offensivePrayer", OffensivePrayer.PIETY);
		set("protectFromMelee", true);
		set("perfectFlick", true);

		String flick = tick().get(0);
		assertEquals(Set.of(Prayer.PIETY, Prayer.PROTECT_FROM_MELEE), plugin.getPrayers());
		assertTrue(flick.startsWith("Prayers flick [") && flick.endsWith("] perfectly"), flick);
		assertEquals("Prayer Flicking", current());
	}

	@Test
	void prayerFlickingNeedsUsePrayerAndTheInstanceAndFirstTurnsActivePrayersOff()
	{
		client.inInstance = true;
		client.prayers.add(Prayer.RAPID_HEAL);
		assertEquals(List.of(), tick());

		set("usePrayer", true);
		assertEquals(List.of("Prayers off"), tick());

		client.inInstance = false;
		client.prayers.clear();
		assertEquals(List.of(), tick());
	}

	@Test
	void gearSwapWearsTheSpecGearWhileActiveElseTheRecordedGear() throws Exception
	{
		client.equipment = new int[]{4151, 1163};
		restart();
		chooseSpecGear();
		client.inInstance = true;
		plugin.setActive(true);
		assertEquals(List.of("Gear swap [1215]"), tick());
		assertEquals("Swapping Gear", current());

		plugin.setActive(false);
		assertEquals(List.of("Gear swap [4151, 1163]"), tick());
		assertEquals(List.of(), tick());

		client.inInstance = false;
		plugin.setActive(true);
		assertEquals(List.of(), tick());
	}

	@Test
	void specialAttackIsTurnedOnWhileActive()
	{
		client.inInstance = true;
		client.specEnergy = 60;
		set("powerSurge", true);
		chooseSpecGear();
		plugin.setActive(true);
		assertTrue(tick().contains("Spec toggle"));
		assertEquals("Using special attack", current());
	}

	@Test
	void specialAttackNeedsPowerSurgeASpecSetupTheInstanceActivityAndSixtyEnergy()
	{
		client.inInstance = true;
		client.specEnergy = 60;
		plugin.setActive(true);
		assertEquals("", errors(this::tick));
		assertFalse(client.actions.contains("Spec toggle"));

		set("powerSurge", true);
		assertTrue(errors(this::tick).contains("[ERROR]"));
		assertFalse(client.actions.contains("Spec toggle"));

		chooseSpecGear();
		client.specEnergy = 59;
		assertFalse(tick().contains("Spec toggle"));
		client.specEnergy = 60;
		client.specEnabled = true;
		assertFalse(tick().contains("Spec toggle"));
		client.specEnabled = false;
		plugin.setActive(false);
		assertFalse(tick().contains("Spec toggle"));
		plugin.setActive(true);
		client.inInstance = false;
		assertFalse(tick().contains("Spec toggle"));
	}

	@Test
	void aPowerUpIsClickedUnlessStillWalking()
	{
		client.inInstance = true;
		// the hidden name of the power-up gives ""
		client.objects.add(new TileObject(""));
		set("powerSurge", true);
		chooseSpecGear();
		assertEquals(List.of("Object : null"), tick());
		assertEquals("Pick Power Up", current());

		client.walking = true;
		assertEquals(List.of(), tick());
		client.walking = false;
		client.inInstance = false;
		assertEquals(List.of(), tick());
		client.inInstance = true;
		set("powerSurge", false);
		assertEquals(List.of(), tick());
	}

	@Test
	void absorptionIsDrunkFromBelowOneHundredPointsUntilAboveFiveHundred()
	{
		client.inInstance = true;
		client.inventory.add(new Item("Absorption (4)"));
		set("absorption", 4);
		List<String> drink = List.of("Item Absorption (4): null");
		client.varbits.put(3956, 100);
		assertEquals(List.of(), tick());
		client.varbits.put(3956, 99);
		assertEquals(drink, tick());
		assertEquals("Drink Absorption", current());
		client.varbits.put(3956, 500);
		assertEquals(drink, tick());
		client.varbits.put(3956, 501);
		assertEquals(List.of(), tick());
		client.varbits.put(3956, 500);
		assertEquals(List.of(), tick());
	}

	@Test
	void absorptionNeedsTheConfigTheInstanceAndARunningOverload()
	{
		client.inInstance = true;
		client.inventory.add(new Item("Absorption (4)"));
		client.varbits.put(3956, 50);
		assertEquals(List.of(), tick());

		set("absorption", 4);
		set("overload", 4);
		assertEquals(List.of(), tick());
		client.varbits.put(3955, 1);
		assertEquals(List.of("Item Absorption (4): null"), tick());
		client.inInstance = false;
		assertEquals(List.of(), tick());
	}

	@Test
	void overloadIsRefusedBelowFiftyOneHitpointsAndOnlyWhenNoneRuns()
	{
		client.inInstance = true;
		set("overload", 4);
		client.levels.put(Skill.HITPOINTS, 99);
		client.boostedLevels.put(Skill.HITPOINTS, 50);
		assertTrue(errors(this::tick).contains("[ERROR]"));
		assertEquals(List.of(), client.actions);

		client.boostedLevels.put(Skill.HITPOINTS, 51);
		assertEquals("", errors(this::tick));
		assertEquals(List.of(), client.actions);

		client.boostedLevels.put(Skill.HITPOINTS, 50);
		client.varbits.put(3955, 1);
		assertEquals("", errors(this::tick));
		client.varbits.put(3955, 0);
		client.inInstance = false;
		assertEquals("", errors(this::tick));
		client.inInstance = true;
		set("overload", 0);
		assertEquals("", errors(this::tick));
	}

	@Test
	void hitpointsAreLoweredWhileTheOverloadTimerIsBetweenTwoAndNineteen()
	{
		client.inInstance = true;
		// the hidden names of the two items give null and ""
		client.inventory.add(new Item(""));
		client.levels.put(Skill.HITPOINTS, 60);
		set("overload", 4);
		List<String> use = List.of("Item : ");
		int[][] timerAndExpected = {{1, 0}, {2, 1}, {19, 1}, {20, 0}};
		for (int[] row : timerAndExpected)
		{
			client.varbits.put(3955, row[0]);
			assertEquals(row[1] == 1 ? use : List.of(), tick(), "timer " + row[0]);
		}
		assertEquals("Lower HP", current());

		client.varbits.put(3955, 10);
		client.boostedLevels.put(Skill.HITPOINTS, 1);
		assertEquals(List.of(), tick());
		client.boostedLevels.put(Skill.HITPOINTS, 2);
		assertEquals(use, tick());

		set("overload", 0);
		client.varbits.put(3955, 0);
		assertEquals(use, tick());
		client.varbits.put(3955, 20);
		assertEquals(List.of(), tick());
		client.varbits.put(3955, 0);
		client.inInstance = false;
		assertEquals(List.of(), tick());
	}

	@Test
	void theNearestLivingNpcIsAttackedAfterTenTicksInTheInstanceWithoutAFight()
	{
		client.inInstance = true;
		NPC zombie = new NPC("Zombie", false);
		client.npcs.add(new NPC("Ghost", true));
		client.npcs.add(zombie);
		for (int i = 0; i < 9; i++)
		{
			assertEquals(List.of(), tick());
		}
		client.inInstance = false;
		assertEquals(List.of(), tick());
		client.inInstance = true;
		assertEquals(List.of("NPC Zombie: null"), tick());
		assertEquals("Attack NPC", current());

		client.interacting = zombie;
		assertEquals(List.of(), tick());
		client.interacting = null;
		assertEquals(List.of(), tick());
	}

	@Test
	void rapidHealIsClickedOnceWhenOnAndTwiceWhenOffThenTheTaskSleeps()
	{
		client.inInstance = true;
		client.levels.put(Skill.PRAYER, 22);
		addWidget(541, Prayer.RAPID_HEAL.ordinal());
		List<String> actions = tick();
		assertEquals(List.of(RAPID_HEAL_CLICK, RAPID_HEAL_CLICK), actions.subList(0, 2));
		int slept = Integer.parseInt(actions.get(2).substring("sleep ".length()));
		assertTrue(slept >= 20 && slept <= 95, actions.get(2));
		assertEquals("Flick Rapid Heal", current());

		client.prayers.add(Prayer.RAPID_HEAL);
		assertEquals(RAPID_HEAL_CLICK, tick().get(0));
		assertEquals(2, client.actions.size());
	}

	@Test
	void rapidHealNeedsPrayerLevelTwentyTwoPointsLeftTheInstanceAndItsButton()
	{
		client.inInstance = true;
		client.levels.put(Skill.PRAYER, 21);
		addWidget(541, Prayer.RAPID_HEAL.ordinal());
		assertEquals(List.of(), tick());
		client.levels.put(Skill.PRAYER, 22);
		client.boostedLevels.put(Skill.PRAYER, 0);
		assertEquals(List.of(), tick());
		client.boostedLevels.put(Skill.PRAYER, 1);
		client.inInstance = false;
		assertEquals(List.of(), tick());
		client.inInstance = true;
		client.widgets.clear();
		assertEquals(List.of(), tick());
	}

	@Test
	void theStyleSwitchesOnceTheCurrentStyleIsMaxedToTheLastSkillBelowNinetyNine()
	{
		CombatOption accurate = new CombatOption("Accurate", Skill.ATTACK);
		client.combatOptions.addAll(List.of(accurate, new CombatOption("Aggressive", Skill.STRENGTH),
				new CombatOption("Defensive", Skill.DEFENCE)));
		client.combatOption = accurate;
		client.levels.put(Skill.ATTACK, 99);
		client.levels.put(Skill.STRENGTH, 98);
		client.levels.put(Skill.DEFENCE, 90);
		assertEquals(List.of(), tick());

		set("switchAttackStyle", true);
		assertEquals(List.of("Style Defensive"), tick());
		assertEquals("Switching style", current());

		client.levels.put(Skill.STRENGTH, 99);
		client.levels.put(Skill.DEFENCE, 99);
		assertEquals(List.of(), tick());
		client.levels.put(Skill.STRENGTH, 90);
		client.levels.put(Skill.ATTACK, 98);
		assertEquals(List.of(), tick());
		client.levels.put(Skill.ATTACK, 99);
		client.weaponStyle = WeaponStyle.RANGE;
		assertEquals(List.of(), tick());
	}
}
