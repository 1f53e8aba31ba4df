package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Start Dream", priority = 100, blocking = true)
public class StartDreamTask extends Task {
    private final SquireFenveRa fenveRa;
    private final SquireFenveRaConfig config;

    private static int[] intConstants;
    static { initIntConstants(); }

    private static String[] stringConstants;
    static { initStringConstants(); }

    private final Client client;

    @Inject
    public StartDreamTask(SquireFenveRa plugin, SquireFenveRaConfig config, Client client) {
        this.fenveRa = plugin;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (isNonZero(this.client.isInInstancedRegion() ? 1 : 0)) {
            return intConstants[0] != 0;
        }

        if (isNonZero(Static.getClient().getVarbitValue(NumericConstants.dreamVarbit))) {
            return intConstants[0] != 0;
        }

        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            return intConstants[1] != 0;
        } else if (isNonZero(Dialog.isViewingOptions() ? 1 : 0) && isNonZero(Dialog.hasOption(stringConstants[0]) ? 1 : 0)) {
            System.out.println(Dialog.getText());
            Dialog.chooseOption(stringConstants[1]);
            return intConstants[1] != 0;
        } else if (isNonZero(Dialog.isOpen() ? 1 : 0) && isNonZero(Dialog.hasOption(option -> option.startsWith(stringConstants[6])) ? 1 : 0)) {
            System.out.println(stringConstants[2]);
            Dialog.chooseOption(stringConstants[3]);
            return intConstants[1] != 0;
        }

        NPC nurse = NPCs.getNearest(stringConstants[4]);

        if (isNull(nurse)) {
            return intConstants[0] != 0;
        }

        nurse.interact(stringConstants[5]);
        return intConstants[1] != 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static String decryptCipher(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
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

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[7]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decodeXor("", "");
        stringConstants[intConstants[2]] = decryptDes("", "");
        stringConstants[intConstants[3]] = decryptDes("", "");
        stringConstants[intConstants[4]] = decryptCipher("", "");
        stringConstants[intConstants[5]] = decryptDes("", "");
        stringConstants[intConstants[6]] = decodeXor("", "");
    }

    private static void initIntConstants() {
        intConstants = new int[9];
        intConstants[0] = (30 + 18 - 1 + 93 ^ 159 + 158 - 268 + 114) & (111 + 150 - 114 + 22 ^ 130 + 108 - 143 + 39 ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x53 ^ 8 ^ (0x6E ^ 0x31);
        intConstants[5] = 8 ^ 0x42 ^ (0x67 ^ 0x28);
        intConstants[6] = 27 + 25 - -39 + 82 ^ 59 + 153 - 180 + 139;
        intConstants[7] = 0x1D ^ 0x6E ^ (0x42 ^ 0x36);
        intConstants[8] = 0x3B ^ 0x33;
    }
}
