/* Stand-in for the host's API: what kind of combat a weapon is for. */
package com.openosrs.client.util;

public enum WeaponStyle
{
	MELEE,
	RANGE,
	MAGIC
}
