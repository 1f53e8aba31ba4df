/* Stand-in for the host's API: one of the weapon's combat options and the skills it trains; selecting records. */
package gg.normetro.api.combat;

import lombok.Getter;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class CombatOption
{
	private final String name;
	@Getter
	private final Skill[] combatXP;

	public CombatOption(String name, Skill... combatXP)
	{
		this.name = name;
		this.combatXP = combatXP;
	}

	public void select()
	{
		Static.getClient().record("Style " + name);
	}
}
