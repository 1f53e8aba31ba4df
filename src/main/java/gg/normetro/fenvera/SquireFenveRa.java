package gg.normetro.fenvera;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.fenvera.overlay.NMZInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import fenvera.tasks.AttackNpcTask;
import fenvera.tasks.DrinkAbsorptionTask;
import fenvera.tasks.DrinkOverloadTask;
import fenvera.tasks.EnterDreamTask;
import fenvera.tasks.EquipmentIdResolver;
import fenvera.tasks.FlickRapidHealTask;
import fenvera.tasks.GearSwapTask;
import fenvera.tasks.GetAbsorptionTask;
import fenvera.tasks.GetOverloadTask;
import fenvera.tasks.LowerHpTask;
import fenvera.tasks.PickPowerUpTask;
import fenvera.tasks.PrayerFlickTask;
import fenvera.tasks.RestockPotionsTask;
import fenvera.tasks.SpecialAttackTask;
import fenvera.tasks.StartDreamTask;
import fenvera.tasks.SwitchStyleTask;
import fenvera.tasks.WaitForPinTask;
import fenvera.tasks.BuyHerbBoxTask;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Prayer;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Inventory;

@PluginDescriptor(
		name = "Squire Nightmare Zone",
		enabledByDefault = false
)
public class SquireFenveRa extends SquirePlugin
{
	@Inject
	private EquipmentIdResolver equipmentIdResolver;
	@Getter
	@Inject
	private SquireFenveRaConfig config;
	@Inject
	private OverlayManager overlayManager;
	@Getter
	private final HashSet<Prayer> prayers = new HashSet<>();
	@Getter
	@Setter
	private InventorySetup setup;
	@Setter
	@Getter
	private boolean active = intTable[0] != 0;
	@Inject
	private EventBus eventBus;
	@Inject
	private NMZInfoBox infoBox;
	@Getter
	private int[] equipmentIds =  new int[intTable[0]];

	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		final ChatMessageType type = event.getType();
		final String str = event.getMessage();
		if (isNotSame(type, ChatMessageType.GAMEMESSAGE) && isNotSame(type, ChatMessageType.SPAM) && isNotSame(type, ChatMessageType.WELCOME)) {
			return;
		}
		if (
			isNonZero(str.contains(stringTable[4]) ? 1 : 0)
		)
		{
			active = intTable[2] != 0;
			equipmentIds = collectEquipmentIds();
		}
		if (isZero(str.contains(stringTable[5]) ? 1 : 0) && isZero(str.contains(stringTable[6]) ? 1 : 0))
		{
			return;
		}
		active = intTable[0] != 0;
	}

	@Override
	protected void onStart()
	{
		active = intTable[0] != 0;
		overlayManager.add(infoBox);
		setSetup(new InventorySetup());
		eventBus.register(equipmentIdResolver);
		equipmentIds = collectEquipmentIds();
		System.out.println(Arrays.toString(equipmentIds));
	}

	@Override
	protected void onStop()
	{
		overlayManager.remove(infoBox);
		eventBus.unregister(equipmentIdResolver);
	}
	
	@Override
	protected Class<?>[] tasks()
	{
		return new Class<?>[]{
			PrayerFlickTask.class,
			GearSwapTask.class,
			SpecialAttackTask.class,
			PickPowerUpTask.class,
			DrinkAbsorptionTask.class,
			DrinkOverloadTask.class,
			LowerHpTask.class,
			AttackNpcTask.class,
			FlickRapidHealTask.class,
			StartDreamTask.class,
			BuyHerbBoxTask.class,
			GetOverloadTask.class,
			GetAbsorptionTask.class,
			EnterDreamTask.class,
			WaitForPinTask.class,
			RestockPotionsTask.class,
			SwitchStyleTask.class
		};
	}

	@Provides
	SquireFenveRaConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireFenveRaConfig.class);
	}

	@Subscribe
	public void onConfigChanged(ConfigChanged event)
	{
		prayers.clear();
	}

	public int sumOverloadDoses()
	{
		return Inventory.getAll(i -> i.getName().contains(stringTable[8]))
				.stream()
				.mapToInt(item -> {
					return Integer.parseInt(item.getName().replaceAll(stringTable[0], stringTable[1]));
				})
				.reduce(intTable[0], (sum, amount) -> sum + amount);
	}

	public int sumAbsorptionDoses()
	{
		return Inventory.getAll(i -> i.getName().contains(stringTable[7]))
				.stream()
				.mapToInt(item -> Integer.parseInt(item.getName().replaceAll(stringTable[2], stringTable[3])))
				.reduce(intTable[0], (sum, amount) -> sum + amount);
	}

	private static boolean isZero(int a) {
		return a == 0;
	}

	private static boolean isNotSame(Object a, Object b) {
		return a != b;
	}

	private static boolean isNonZero(int a) {
		return a != 0;
	}

	public int[] collectEquipmentIds()
	{
		int[] ids = EquipmentSetup.get().getIds();
		int idx = intTable[0];
		for (int i = 0; isLess(i, ids.length); i++)
			if (isPositive(ids[i]))
				ids[idx++] = ids[i];
		return Arrays.copyOf(ids, idx);
	}

	private static boolean isPositive(int a) {
		return a > 0;
	}

	private static boolean isLess(int i, int length) {
		return i < length;
	}

	private static String aesDecrypt(String key, String str) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(
					MessageDigest
							.getInstance("")
							.digest(str.getBytes(StandardCharsets.UTF_8)),
					""
			);
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(
					Base64.getDecoder().decode(key.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String xorDecode(String info, String identity) {
		byte[] byteInfo = Base64.getDecoder().decode(info.getBytes(StandardCharsets.UTF_8));
		info = new String(byteInfo, StandardCharsets.UTF_8);
		final StringBuilder stb = new StringBuilder();
		char[] chars = identity.toCharArray();
		int tmp = intTable[0];
		for (char aChar : info.toCharArray()) {
			stb.append((char) (aChar ^ chars[tmp % chars.length]));
			tmp++;
		}
		return String.valueOf(stb);
	}

	private static String desDecrypt(String key, String str) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(
					Arrays.copyOf(
							MessageDigest
									.getInstance("")
									.digest(str.getBytes(StandardCharsets.UTF_8)),
							intTable[9]),
					"DES"
			);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(
					Base64.getDecoder().decode(key.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}



	private static int[] intTable;
	private static String[] stringTable;

	// string constants are decoded once when the class is loaded
	static {
		initIntTable();
		initStringTable();
	}

	private static void initStringTable() {
		stringTable = new String[intTable[10]];
		stringTable[intTable[0]] = xorDecode("", "");
		stringTable[intTable[2]] = aesDecrypt("", "");
		stringTable[intTable[3]] = xorDecode("", "");
		stringTable[intTable[4]] = desDecrypt("", "");
		stringTable[intTable[5]] = aesDecrypt("", "");
		stringTable[intTable[6]] = aesDecrypt("", "");
		stringTable[intTable[7]] = aesDecrypt("", "");
		stringTable[intTable[8]] = aesDecrypt("", "");
		stringTable[intTable[9]] = aesDecrypt("", "");
	}

	private static void initIntTable() {
		intTable = new int[18];
		intTable[0] = 0;
		intTable[1] = 17;
		intTable[2] = 1;
		intTable[3] = 2;
		intTable[4] = 3;
		intTable[5] = 4;
		intTable[6] = 5;
		intTable[7] = 6;
		intTable[8] = 7;
		intTable[9] = 8;
		intTable[10] = 0x92 ^ 0x9b;
		intTable[11] = 10;
		intTable[12] = 11;
		intTable[13] = 12;
		intTable[14] = 13;
		intTable[15] = 14;
		intTable[16] = 15;
		intTable[17] = 16;
	}
}
