/* Stand-in for the host's API: the weapon's combat options in the client's state. */
package gg.normetro.api.combat;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public final class CombatOptions
{
	private CombatOptions()
	{
	}

	public static CombatOption getCurrent()
	{
		return Static.getClient().combatOption;
	}

	public static List<CombatOption> getByCombatXP(Skill skill)
	{
		return Static.getClient().combatOptions.stream()
				.filter(option -> Arrays.asList(option.getCombatXP()).contains(skill))
				.collect(Collectors.toList());
	}
}
