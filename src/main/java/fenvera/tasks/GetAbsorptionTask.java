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
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Dialog;

/**
 * Tops up absorptions when fewer than the configured amount are held.
 */
@TaskDesc(name = "Get Absorption", priority = 6, blocking = true)
public class GetAbsorptionTask extends Task {
    private final SquireFenveRa fenveRa;
    private final Client client;
    private final SquireFenveRaConfig config;
    private static int[] constants;
    private static String[] strings;

    private static void initConstants() {
        constants = new int[5];
        constants[0] = (90 + 150 - 73 + 62 ^ 150 + 164 - 231 + 101) & (153 + 31 - 79 + 97 ^ 96 + 145 - 179 + 89 ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0xd6 ^ 0xab ^ (0x5a ^ 0x2f);
    }

    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[0]] = xorDecode("", "");
        strings[constants[1]] = xorDecode("", "");
        strings[constants[2]] = decryptDes("", "");
    }

    static {
        initConstants();
        initStrings();
    }

    @Inject
    public GetAbsorptionTask(SquireFenveRa fenveRa, SquireFenveRaConfig config, Client client) {
        this.fenveRa = fenveRa;
        this.config = config;
        this.client = client;
    }

    private static String xorDecode(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        for (char c : data.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            "".length();
            if (((125 + 98 - 97 + 27 ^ 50 + 7 - 20 + 113) & (97 + 70 - 142 + 180 ^ 37 + 66 - 10 + 101 ^ -" ".length())) >= (42 + 120 - 63 + 54 ^ 142 + 57 - 123 + 81)) {
                return null;
            }
        }
        return String.valueOf(result);
    }

    private static String decryptDes(final String enc, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");


            final Cipher instance = Cipher.getInstance("DES");
            instance.init(constants[2], secretKeySpec);

            return new String(instance.doFinal(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);

        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isGreaterOrEqual(int i, int i1) {
        return i >= i1;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    public boolean run() {
        if (isNonZero(client.isInInstancedRegion() ? 1 : 0)) {
            return constants[0] != 0;
        }
        final int absorptionDoses = fenveRa.sumAbsorptionDoses();
        if (isGreaterOrEqual(absorptionDoses, config.absorption())) {
            return constants[0] != 0;
        }
        if (isNonZero(Dialog.isEnterInputOpen() ? 1 : 0) && isNonZero(Dialog.getText().contains(strings[constants[0]]) ? 1 : 0)) {
            Dialog.enterAmount(config.absorption() - absorptionDoses);
            return constants[1] != 0;
        }
        final TileObject nearest = TileObjects.getNearest(strings[constants[1]]);
        if (isNull(nearest)) {
            return constants[0] != 0;
        }
        nearest.interact(strings[constants[2]]);
        return constants[1] != 0;
    }
}
