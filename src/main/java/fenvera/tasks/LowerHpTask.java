/*
 * Lowers hitpoints inside an instanced region by using one of two inventory items. It acts only
 * when boosted hitpoints are above 1 and the varbit read with id constants[2] passes the overload
 * checks. Item and action names come from the strings array, which the static block builds after
 * the constants because loadStrings sizes and indexes it with them. The first item found is used
 * and run returns true; every other path returns the fixed outcome in constants[0].
 */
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
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Lower HP", priority = 15, blocking = true)
public class LowerHpTask extends Task
{
    /**
     * The literal slots act as string indices, the string array size, a varbit id, an upper limit
     * for that varbit, the Cipher mode and the DES key length.
     */
    private static int[] constants;
    private final SquireFenveRaConfig config;
    private final SquireFenveRa zone;
    private final Client client;
    private static String[] strings;

    static
    {
        // Order matters: loadStrings and the decoders read constants, so loading strings first
        // would index a null array.
        loadConstants();
        loadStrings();
    }

    // Decrypts a Base64 DES ciphertext, the key being the first bytes of the password's digest
    private static String decrypt(String encoded, String password)
    {
        try
        {
            // The digest is cut to constants[7] = 8 bytes, the key length DES takes.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), constants[7]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // On any exception the trace is printed and null comes back, so that slot of strings holds
        // null.
        return null;
    }


    @Override
    public boolean run()
    {
        if (isZero(client.isInInstancedRegion() ? constants[1] : constants[0]))
            return constants[0] != 0;

        // Stops while boosted hitpoints are at or below constants[1] = 1. For example, at 1
        // nothing is used, and at 2 the task goes on.
        if (lessOrEqual(Skills.getBoostedLevel(Skill.HITPOINTS), constants[1]))
            return constants[0] != 0;

        int overloadTimer = Static.getClient().getVarbitValue(constants[2]);

        // The task stops if the overload setting is non-zero and the varbit is below 2, or
        // whenever the varbit exceeds 19. For example, with the setting on, values 0 and 1 stop, 2
        // to 19 go on, and 20 stops either way.
        if ((isNonZero(config.overload()) && !greaterOrEqual(overloadTimer, constants[3])) || greaterThan(overloadTimer, constants[4]))
            return constants[0] != 0;

        Item item;

        // Returning right away means the second item is tried only when no item with the first
        // name is in the inventory.
        if (isNotNull(item = Inventory.getFirst(strings[constants[0]])))
        {
            item.interact(strings[constants[1]]);
            return constants[1] != 0;
        }

        // The second item's name is at index constants[3] = 2, and its action is at index
        // constants[5] = 3.
        if (isNotNull(item = Inventory.getFirst(strings[constants[3]])))
        {
            item.interact(strings[constants[5]]);
            return constants[1] != 0;
        }

        return constants[0] != 0;
    }

    @Inject
    public LowerHpTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client)
    {
        this.zone = zone;
        this.config = config;
        this.client = client;
    }

    private static void loadStrings()
    {
        // constants[6] = 4 slots. Two are filled by decrypt and two by xorDecode.
        strings = new String[constants[6]];
        strings[constants[0]] = decrypt("", "");

        strings[constants[1]] = decrypt("", "");

        strings[constants[3]] = xorDecode("", "");

        strings[constants[5]] = xorDecode("", "");
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static boolean lessOrEqual(int value, int limit)
    {
        return value <= limit;
    }

    private static boolean greaterOrEqual(int value, int limit)
    {
        return value >= limit;
    }

    private static boolean lessThan(int value, int limit)
    {
        return value < limit;
    }

    private static boolean greaterThan(int value, int limit)
    {
        return value > limit;
    }

    // Base64-decodes the input, then XORs it with the repeated key
    private static String xorDecode(String encoded, String key)
    {
        // The decoded bytes are turned into UTF-8 text first, so the XOR below works on chars
        // rather than bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int k = constants[0];
        char[] chars;

        // i and k start at constants[0] and advance together. k % keyChars.length wraps the key,
        // so it repeats over the text.
        for (int i = constants[0], len = (chars = encoded.toCharArray()).length; lessThan(i, len); i++, k++)
        {
            char c = chars[i];
            result.append((char) (c ^ keyChars[k % keyChars.length]));
        }
        return result + "";
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static void loadConstants()
    {
        constants = new int[8];

        constants[0] = (0x97 ^ 0xa6) << (0x79 ^ 0x59) << "".length() & (((0x4e ^ 0x65) << "   ".length() >>> " ".length()) ^ ((0x45 ^ 0x2c) << " ".length() - "".length())) % ((0x74 ^ 0x62 ^ (0xb7 ^ 0x84)) >>> "   ".length() << "".length());

        constants[1] = " ".length();

        constants[2] = 3955;

        constants[3] = "  ".length();

        constants[4] = 19;

        constants[5] = "   ".length();

        constants[6] = 4;

        constants[7] = 8;
    }

    private static boolean isNotNull(Object value)
    {
        return value != null;
    }

}
