package fenvera.tasks;

import gg.normetro.client.Squire;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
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
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

/**
 * Enters the "dream" once the configured absorption and overload amounts are held
 */
@TaskDesc(name = "Enter Dream", priority = 1, blocking = true)
public class EnterDreamTask extends Task {
    private final Client client;
    private final SquireFenveRa fenveRa;
    private final SquireFenveRaConfig config;

    private static String[] strings;
    private static int[] constants;

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    @Inject
    public EnterDreamTask(SquireFenveRa fenveRa, SquireFenveRaConfig config, Client client) {
        this.fenveRa = fenveRa;
        this.config = config;
        this.client = client;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isLessThan(int i, int i1) {
        return i < i1;
    }

    private static void initStrings() {
        strings = new String[constants[8]];
        strings[constants[0]] = decryptWithKey("", "");
        strings[constants[2]] = decryptWithKey("", "");
        strings[constants[5]] = xorDecode("", "");
        strings[constants[6]] = decryptDes("", "");
        strings[constants[7]] = xorDecode("", "");
    }

    private static void initConstants() {
        constants = new int[10];
        constants[0] = (0x5e ^ 0x15) & ~(0 ^ 0x4b);
        constants[1] = 0x96 ^ 0x8c;
        constants[2] = " ".length();
        constants[3] = 154 + 76 - 52 + 43 ^ 59 + 114 - 57 + 79;
        constants[4] = -" ".length();
        constants[5] = "  ".length();
        constants[6] = "   ".length();
        constants[7] = 0x5d ^ 0x59;
        constants[8] = 0x3d ^ 0x38;
        constants[9] = 0x6c ^ 0x64;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }


    private static boolean isNull(Object o) {
        return o == null;
    }

    private static String decryptDes(final String enc, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");


            final Cipher instance = Cipher.getInstance("DES");
            instance.init(constants[5], secretKeySpec);

            return new String(instance.doFinal(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);

        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    static {
        initConstants();
        initStrings();
    }

    private static String decryptWithKey(String encryptedData, String password) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public boolean run() {
        if (isNonZero(client.isInInstancedRegion() ? 1 : 0)) {
            return constants[0] != 0;
        }
        // Nothing to do while the dream varbit is unset
        if (isZero(Static.getClient().getVarbitValue(NumericConstants.dreamVarbit))) {
            return constants[0] != 0;
        }

        // Ensure absorption is topped up
        if (isLessThan(fenveRa.sumAbsorptionDoses(), config.absorption())) {
            return constants[0] != 0;
        }

        // Ensure overloads are topped up
        if (isLessThan(fenveRa.sumOverloadDoses(), config.overload())) {
            return constants[0] != 0;
        }

        // Stop the script when the required varbit is below the minimum
        if (isLessThan(Static.getClient().getVarbitValue(NumericConstants.requiredVarbit), constants[1])) {
            Log.error(strings[constants[0]]);
            Squire.stop();
            return constants[2] != 0;
        }

        // Ensure we aren't already moving
        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return constants[0] != 0;
        }

        // Click the widget that starts the dream if visible
        final Widget widget = Widgets.get(NumericConstants.dreamWidgetGroup, NumericConstants.dreamWidgetChild);
        if (isNotNull(widget) && isNonZero(widget.isVisible() ? 1 : 0)) {
            widget.interact(constants[0], constants[3], constants[4], widget.getId());
            System.out.println(strings[constants[2]]);
            return constants[2] != 0;
        }

        // Otherwise interact with the nearest matching object
        final TileObject nearest = TileObjects.getNearest(object -> {
            int n;
            if (isNonZero(object.getName().contains(strings[constants[6]]) ? 1 : 0)) {
                final String[] array = new String[constants[2]];
                array[constants[0]] = strings[constants[7]];
                if (isNonZero(object.hasAction(array) ? 1 : 0)) {
                    n = constants[2];
                    "".length();
                    if (-" ".length() >= 0) {
                        return ((122 + 131 - 223 + 123 ^ 40 + 11 - -9 + 106) & (0x79 ^ 0x22 ^ (0x76 ^ 0x12) ^ -" ".length()) & 1) != 0;
                    }
                } else {
                    n = constants[0];
                }
            } else {
                n = constants[0];
            }
            return (n & " ".length()) != 0x0;
        });
        if (isNull(nearest)) {
            return constants[0] != 0;
        }
        nearest.interact(strings[constants[5]]);
        return constants[2] != 0;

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
            if ("   ".length() == -" ".length()) {
                return null;
            }
        }
        return String.valueOf(result);
    }

}
