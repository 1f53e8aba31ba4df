package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Buy Herb Boxes", priority = 150, blocking = true)
public class BuyHerbBoxTask extends Task {
    private final SquireFenveRa fenveRa;

    private static int[] intConstants;
    static { initIntConstants(); }

    private static String[] stringConstants;
    static { initStringConstants(); }

    private final Client client;

    private final SquireFenveRaConfig config;

    @Inject
    public BuyHerbBoxTask(SquireFenveRa plugin, SquireFenveRaConfig config, Client client) {
        this.fenveRa = plugin;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (isZero(config.herbBox() ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        if (isNonZero(this.client.isInInstancedRegion() ? 1 : 0)) {
            return intConstants[0] != 0;
        }

        // Skip when the inventory is nearly full and holds no herb boxes
        List<Item> herbBoxes = Inventory.getAll(stringConstants[0]);
        if (isLessThan(Inventory.getFreeSlots(), intConstants[2]) && isZero(herbBoxes.size())) {
            return intConstants[0] != 0;
        } else if (isPositive(herbBoxes.size())) {
            // Open all herb boxes
            Inventory.doActions(i -> i.getName().startsWith(stringConstants[intConstants[10]]), stringConstants[1]);
            return intConstants[1] != 0;
        }

        // Stop once the herb box limit is reached
        int herbBoxesInBank = Static.getClient().getVarbitValue(intConstants[3]);

        if (isAtLeast(herbBoxesInBank, intConstants[4])) {
            return intConstants[0] != 0;
        }

        int totalPoints = Vars.getVarp(NumericConstants.totalPointsVarp);
        if (isLessThan(totalPoints, intConstants[5] * (intConstants[4] - herbBoxesInBank))) {
            return intConstants[0] != 0;
        }

        // Only purchase herb boxes once the overload and absorption targets are met
        int overloadAmount = Static.getClient().getVarbitValue(NumericConstants.overloadDosesVarbit);
        int absorptionAmount = Static.getClient().getVarbitValue(NumericConstants.absorptionDosesVarbit);

        if (isLessThan(overloadAmount + fenveRa.sumOverloadDoses(), this.config.overload()) || isLessThan(absorptionAmount + fenveRa.sumAbsorptionDoses(), this.config.absorption())) {
            return intConstants[0] != 0;
        }

        // Purchase a herb box
        Widget shopWidget = Widgets.get(intConstants[6], intConstants[1], intConstants[1]);
        if (isNotNull(shopWidget) && isNonZero(shopWidget.isVisible() ? 1 : 0)) {
            Widget herbBoxButton = Widgets.get(intConstants[6], NumericConstants.herbBoxWidgetChild, NumericConstants.herbBoxWidgetIndex);

            if (isNull(herbBoxButton)) {
                return intConstants[0] != 0;
            }

            herbBoxButton.interact(stringConstants[intConstants[2]]);
            return intConstants[1] != 0;
        } else {
            System.out.println(stringConstants[intConstants[7]]);
            TileObject nightmareChest = TileObjects.getNearest(stringConstants[intConstants[8]]);

            if (isNull(nightmareChest)) {
                return intConstants[0] != 0;
            }

            nightmareChest.interact(stringConstants[intConstants[9]]);
            return intConstants[1] != 0;
        }
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = intConstants[0];
        while (isLessThan(index, length)) {
            char c = chars[index];
            decoded.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }
        return String.valueOf(decoded);
    }

    private static String decryptCipher(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[7], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[12]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[7], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[11]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decodeXor("", "");
        stringConstants[intConstants[7]] = decodeXor("", "");
        stringConstants[intConstants[8]] = decryptDes("", "");
        stringConstants[intConstants[9]] = decryptCipher("", "");
        stringConstants[intConstants[2]] = decodeXor("", "");
        stringConstants[intConstants[10]] = decryptDes("", "");
    }

    private static void initIntConstants() {
        intConstants = new int[13];
        intConstants[0] = (0x72 ^ 0x18 ^ (5 ^ 0x3C)) & (39 + 66 - -15 + 26 ^ 21 + 55 - -13 + 104 ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = 0xB7 ^ 0xB2;
        intConstants[3] = -(~0xE58 & 0x3EDB) & (~0x4004 & 0x7FFF);
        intConstants[4] = 0x83 ^ 0x8C;
        intConstants[5] = ~0x1083 & 0x359F;
        intConstants[6] = 136 + 165 - 220 + 125;
        intConstants[7] = "  ".length();
        intConstants[8] = "   ".length();
        intConstants[9] = 0x91 ^ 0x95;
        intConstants[10] = 0x93 ^ 0x95;
        intConstants[11] = 51 + 80 - 61 + 71 ^ 42 + 7 - -28 + 61;
        intConstants[12] = 0xBA ^ 0xB2;
    }
}
