/* Stand-in for the host's API: combat state from the client's state; toggling the special attack records. */
package net.unethicalite.api.game;

import com.openosrs.client.util.WeaponStyle;

import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public final class Combat
{
	private Combat()
	{
	}

	public static NPC getAttackableNPC(Predicate<NPC> filter)
	{
		return Static.getClient().npcs.stream().filter(filter).findFirst().orElse(null);
	}

	public static boolean isSpecEnabled()
	{
		return Static.getClient().specEnabled;
	}

	public static int getSpecEnergy()
	{
		return Static.getClient().specEnergy;
	}

	public static void toggleSpec()
	{
		Static.getClient().record("Spec toggle");
	}

	public static WeaponStyle getCurrentWeaponStyle()
	{
		return Static.getClient().weaponStyle;
	}
}
