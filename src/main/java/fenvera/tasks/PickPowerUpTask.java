/*
 * When the power-surge option is on and the client is in an instanced region, run finds the
 * nearest tile object named by strings[0]. It then prints strings[1] and interacts using the
 * action in strings[2]. The constants must load before the strings, since the string array is
 * sized with constants[3] and indexed with the other slots. run returns false when an option or
 * region check fails or no object is found. It returns true both after the interaction and when
 * Movement.shouldWalk() is false, in which case nothing is clicked.
 */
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
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Pick Power Up", priority = 10, blocking = true)
public class PickPowerUpTask extends Task
{

    private static String[] strings;
    private final SquireFenveRa zone;
    private final SquireFenveRaConfig config;
    /**
     * The slots hold 0 to 3. They serve as indices, as the string array size 3, and as the Cipher
     * mode 2.
     */
    private static int[] constants;
    private final Client client;

    static
    {
        loadConstants();
        loadStrings();
    }

    private static void loadStrings()
    {
        // Three slots: slot 0 comes from xorDecode, and slots 1 and 2 come from decrypt.
        strings = new String[constants[3]];
        strings[constants[0]] = xorDecode("", "");
        
        strings[constants[1]] = decrypt("", "");

        strings[constants[2]] = decrypt("", "");

    }

    // Decrypts a Base64 ciphertext with a key made from the password's digest
    private static String decrypt(String encoded, String password)
    {
        try
        {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // constants[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Any exception leaves null in the matching strings slot after the trace is printed.
        return null;
    }

    private static boolean lessThan(int value, int limit)
    {
        return value < limit;
    }

    @Override
    public boolean run()
    {
        // Booleans are mapped to constants[1] = 1 or constants[0] = 0 for isZero. With the option
        // off, run returns false.
        if (isZero(config.powerSurge() ? constants[1] : constants[0]))
            return constants[0] != 0;

        if (isZero(client.isInInstancedRegion() ? constants[1] : constants[0]))
            return constants[0] != 0;

        TileObject powerUp = TileObjects.getNearest(strings[constants[0]]);

        // With no matching object nearby, run returns false and nothing else happens.
        if (isNull(powerUp))
            return constants[0] != 0;

        // When Movement.shouldWalk() is false, run reports true without interacting. The
        // interaction below happens only when it is true.
        if (isZero(Movement.shouldWalk() ? constants[1] : constants[0]))
            return constants[1] != 0;

        System.out.println(strings[constants[1]]);
        powerUp.interact(strings[constants[2]]);
        return constants[1] != 0;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    // Base64-decodes the input, then XORs it with the repeated key
    private static String xorDecode(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars;
        // keyIndex starts at 0 and rises with i. With the key "ab" and three decoded chars, for
        // example, the chars are XORed with a, b, a.
        for (int length = (chars = encoded.toCharArray()).length, i = constants[0]; lessThan(i, length); i++)
        {
            char c = chars[i];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return result + "";
    }

    @Inject
    public PickPowerUpTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client)
    {
        this.zone = zone;
        this.config = config;
        this.client = client;
    }

    private static boolean isNull(Object value)
    {
        return value == null;
    }

    private static void loadConstants()
    {
        constants = new int[4];
        constants[0] = 0;

        constants[1] = " ".length();

        constants[2] = "  ".length();

        constants[3] = "   ".length();

    }

}
