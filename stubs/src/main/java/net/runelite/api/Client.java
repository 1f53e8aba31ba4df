/*
 * Stand-in for the host's game client. It holds the whole game state that the plugin reads, set by the example and
 * by the tests, and the list of what the plugin did, in order, as text. Clicking only records the action: the
 * stand-in does not play the game forward.
 */
package net.runelite.api;

import com.openosrs.client.util.WeaponStyle;

import gg.normetro.api.combat.CombatOption;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.widgets.Widget;

public class Client
{
	public boolean inInstance;
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public final Map<Integer, Integer> varps = new HashMap<>();
	public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public final List<Item> inventory = new ArrayList<>();
	public final List<NPC> npcs = new ArrayList<>();
	// what the local player is fighting, or null
	public Actor interacting;
	public final List<TileObject> objects = new ArrayList<>();
	public final List<Widget> widgets = new ArrayList<>();
	public final Set<Prayer> prayers = EnumSet.noneOf(Prayer.class);
	public boolean dialogCanContinue;
	public final List<String> dialogOptions = new ArrayList<>();
	public boolean enterInputOpen;
	public String dialogText = "";
	public boolean pinWindowOpen;
	public int specEnergy;
	public boolean specEnabled;
	public WeaponStyle weaponStyle = WeaponStyle.MELEE;
	public int[] equipment = new int[0];
	public final List<CombatOption> combatOptions = new ArrayList<>();
	public CombatOption combatOption;
	public boolean walking;
	public final List<String> actions = new ArrayList<>();

	public boolean isInInstancedRegion()
	{
		return inInstance;
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public void record(String action)
	{
		actions.add(action);
	}
}
