package fenvera.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.fenvera.SquireFenveRaConfig;

import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@Singleton
public class EquipmentIdResolver {
	private final SquireFenveRaConfig config;

	public int[] getIds(ConfigStorageBox<EquipmentSetup> box) {
		EquipmentSetup setup = box.selected(EquipmentSetup.class);
		if (setup != null) {
			return setup.getIds();
		} else {
			return new int[0];
		}
	}

	public int[] getSpecGearIds() {
		return getIds(config.specGear());
	}

	@Inject
	public EquipmentIdResolver(SquireFenveRaConfig config) {
		this.config = config;
	}
}
