/* Stand-in for the host: a set of equipment ids; get() copies what the client's state wears now. */
package net.runelite.client.plugins.squire.equipment;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.unethicalite.client.Static;

@Getter
@RequiredArgsConstructor
public class EquipmentSetup
{
	private final int[] ids;

	public static EquipmentSetup get()
	{
		return new EquipmentSetup(Static.getClient().equipment.clone());
	}
}
