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

@TaskDesc(name = "Get Overload", priority = 6, blocking = true)
public class GetOverloadTask extends Task {
    private final SquireFenveRa fenveRa;
    private static int[] constants;
    private final SquireFenveRaConfig config;
    private final Client client;
    private static String[] strings;

    private static void initConstants() {
        constants = new int[5];
        constants[0] = (0x16 ^ 0xb) & ~(0x91 ^ 0x8c);
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 5 ^ 0x28 ^ (0x1a ^ 0x3f);
    }

    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[1]] = decryptDes("", "");
        strings[constants[2]] = decryptDes("", "");
    }

    static {
        initConstants();
        initStrings();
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

    @Inject
    public GetOverloadTask(SquireFenveRa fenveRa, SquireFenveRaConfig config, Client client) {
        this.fenveRa = fenveRa;
        this.config = config;
        this.client = client;
    }

    private static boolean isGreaterOrEqual(int i, int i1) {
        return i >= i1;
    }

    public boolean run() {
        if (isNonZero(client.isInInstancedRegion() ? 1 : 0)) {
            return constants[0] != 0;
        }
        final int overloadDoses = fenveRa.sumOverloadDoses();
        if (isGreaterOrEqual(overloadDoses, config.overload())) {
            return constants[0] != 0;
        }
        if (isNonZero(Dialog.isEnterInputOpen() ? 1 : 0) && isNonZero(Dialog.getText().contains(strings[constants[0]]) ? 1 : 0)) {
            Dialog.enterAmount(config.overload() - overloadDoses);
            return constants[1] != 0;
        }
        final TileObject nearest = TileObjects.getNearest(strings[constants[1]]);
        if (isNull(nearest)) {
            return constants[0] != 0;
        }
        nearest.interact(strings[constants[2]]);
        return constants[1] != 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }
}
