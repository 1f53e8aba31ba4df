package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Restock Potions", priority = 200, blocking = true)
public class RestockPotionsTask extends Task {
    private final SquireFenveRa plugin;
    private final SquireFenveRaConfig config;

    @Inject
    public RestockPotionsTask(final SquireFenveRa plugin, final SquireFenveRaConfig config, final Client client) {
        this.plugin = plugin;
        this.config = config;
        this.client = client;
    }

    private final Client client;

    @Override
    public boolean run() {
        if (client.isInInstancedRegion()) {
            return false;
        }

        if (Prayers.anyActive()) {
            Prayers.disableAll();
            return true;
        }


        int overloadAmount = Static.getClient().getVarbitValue(NumericConstants.overloadDosesVarbit) + this.plugin.sumOverloadDoses();
        int absorptionAmount = Static.getClient().getVarbitValue(NumericConstants.absorptionDosesVarbit) + this.plugin.sumAbsorptionDoses();
        if (overloadAmount >= this.config.overload() && absorptionAmount >= this.config.absorption()) {
            return false;
        }

        final Widget dialog = Widgets.get(constants[2], constants[1], constants[1]);
        if (isNotNull(dialog) && !isZero(dialog.isVisible() ? 1 : 0)) {
            final Widget overloadButton = Widgets.get(constants[2], NumericConstants.potionWidgetChild, NumericConstants.overloadWidgetIndex);
            if (isLessThan(overloadAmount, this.config.overload()) && isNotNull(overloadButton)) {
                overloadButton.interact(this.interactOptions[constants[3]]);
                return true;
            }
            final Widget absorptionButton = Widgets.get(constants[2], NumericConstants.potionWidgetChild, NumericConstants.absorptionWidgetIndex);
            if (isLessThan(absorptionAmount, this.config.absorption()) && isNotNull(absorptionButton)) {
                absorptionButton.interact(this.interactOptions[constants[4]]);
                return true;
            }
            return false;
        } else {
            final TileObject nightmareChest = TileObjects.getNearest(this.interactOptions[constants[0]]);
            if (isNull(nightmareChest)) {
                return false;
            }
            nightmareChest.interact(this.interactOptions[constants[1]]);
            return true;
        }
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static int[] constants;
    private static String[] interactOptions;

    private static void initIntConstants() {
        constants = new int[6];
        constants[0] = (0x37 ^ 0x17) & ~(0xa1 ^ 0x81);
        constants[1] = " ".length();
        constants[2] = 10 + 183 - 185 + 198;
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0x2d ^ 0x29;
    }

    private static void initStringConstants() {
        interactOptions = new String[constants[5]];
        interactOptions[constants[0]] = decrypt("", "");
        interactOptions[constants[1]] = decodeXorBase64("", "");
        interactOptions[constants[3]] = decodeXorBase64("", "");
        interactOptions[constants[4]] = decodeXorBase64("", "");
    }

    // Decrypts a Base64 ciphertext with a key taken from the digest of the given key string.
    private static String decrypt(final String encryptedString, final String key) {
        try {
            final byte[] digestOfPassword = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec secretKey = new SecretKeySpec(digestOfPassword, "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKey);
            final byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs each char with the repeating key.
    private static String decodeXorBase64(String encodedString, final String key) {
        encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        final char[] array;
        final int length = (array = encodedString.toCharArray()).length;
        int i = constants[0];
        while (isLessThan(i, length)) {
            final char encodedChar = array[i];
            sb.append((char)(encodedChar ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if ("   ".length() < "  ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    static {
        initIntConstants();
        initStringConstants();
    }
}
