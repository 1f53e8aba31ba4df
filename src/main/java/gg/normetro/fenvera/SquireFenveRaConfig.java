package gg.normetro.fenvera;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@ConfigGroup("squirefenvera")
public interface SquireFenveRaConfig extends Config
{
	@ConfigItem(keyName = "herbBox", name = "Buy herb boxes")
	default boolean herbBox()
	{
		return false;
	}

	@ConfigItem(keyName = "overload", name = "Overload doses")
	default int overload()
	{
		return 0;
	}

	@ConfigItem(keyName = "absorption", name = "Absorption doses")
	default int absorption()
	{
		return 0;
	}

	@ConfigItem(keyName = "specGear", name = "Special attack gear")
	default ConfigStorageBox<EquipmentSetup> specGear()
	{
		return new ConfigStorageBox<>();
	}

	@ConfigItem(keyName = "powerSurge", name = "Use power surge")
	default boolean powerSurge()
	{
		return false;
	}

	@ConfigItem(keyName = "usePrayer", name = "Use prayer")
	default boolean usePrayer()
	{
		return false;
	}

	// null is none
	@ConfigItem(keyName = "offensivePrayer", name = "Offensive prayer")
	default OffensivePrayer offensivePrayer()
	{
		return null;
	}

	@ConfigItem(keyName = "protectFromMelee", name = "Protect from melee")
	default boolean protectFromMelee()
	{
		return false;
	}

	@ConfigItem(keyName = "perfectFlick", name = "Perfect flick")
	default boolean perfectFlick()
	{
		return false;
	}

	@ConfigItem(keyName = "switchAttackStyle", name = "Switch attack style")
	default boolean switchAttackStyle()
	{
		return false;
	}
}
