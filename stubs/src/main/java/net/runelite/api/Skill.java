/* Stand-in for the host's API: the skills the plugin reads. */
package net.runelite.api;

public enum Skill
{
	ATTACK,
	STRENGTH,
	DEFENCE,
	HITPOINTS,
	PRAYER
}
