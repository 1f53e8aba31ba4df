/*
 * Turns on the special attack when the plugin's power-surge setting is on, a spec gear choice is
 * made, the player is in an instanced region, the plugin is active, spec is not already toggled
 * and energy is at least 60. The log and console texts come from a static table that the class
 * initializer fills once at load. It builds the index table first because the decoders read it.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Using special attack", priority = 50)
public class SpecialAttackTask extends Task {
    private final SquireFenveRa plugin;

	private final SquireFenveRaConfig config;
	private final Client client;

    private boolean active = false;
	private EquipmentIdResolver resolver;

	@Inject
	public SpecialAttackTask(SquireFenveRa plugin, SquireFenveRaConfig config, Client client) {
        this.plugin = plugin;
        this.config = config;
        this.client = client;
    }


	@Override
	public boolean run() {
        if (!config.powerSurge()){
            // don't use spec
            return false;
        }

        // Compares the selected spec gear with the first stored text; on a match it logs the
        // second text and skips the task instead of toggling.
        if (config.specGear().getSelected().equals(messages[constants[0]])){
			Log.error(messages[constants[1]]);
			return false;
		}

		if (!client.isInInstancedRegion()){
			return false;
		}

        if (!plugin.isActive()) {
            return false;
        }

        if (Combat.isSpecEnabled()){
            return false;
        }

        // Energy 59 skips; 60 or more goes on to toggle.
        if (Combat.getSpecEnergy() < 60){
            return false;
        }


        // The isSpecEnabled check above keeps a later run from toggling spec back off while it is
        // still on.
        Combat.toggleSpec();
		System.out.println(messages[constants[3]]);
		return true;
	}

	private static  String[] messages;
	private static  int[] constants;
		/**
		 * Base64-decodes the input, then XORs each character with the key character at the same
		 * position, wrapping the key index so that a three-character key repeats every three
		 * characters.
		 */
		private static  String decodeXor(String input, String key) {
        input =  new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder output = new StringBuilder();

        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];

        for (char c : input.toCharArray()) {
            output.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(output);
    }
	private static  void initConstants() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 60;
        constants[3] = 2;
        constants[4] = 3;
    }
	/**
	 * Hashes the key to build the secret key, decrypts the Base64 input and returns it as UTF-8
	 * text. Any failure prints the stack trace and returns null, which is then stored in the
	 * messages table.
	 */
	private static String decryptAes(String encrypted, String key) {
            try {
                SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
                Cipher cipher = Cipher.getInstance("");
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
                byte[] plainText = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
                return new String(plainText, StandardCharsets.UTF_8);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
	private static  void initMessages() {
        // Three slots, filled at indices 0, 1 and 2 through the constants table.
        messages = new String[constants[4]];
        messages[constants[0]] = decodeXor("", "");
        messages[constants[1]] = decryptAes("", "");
        messages[constants[3]] = decodeXor("", "");
    }
 static {
        // Order matters: initMessages sizes and indexes its array through constants, which would
        // still be null if this ran second.
        initConstants();
        initMessages();
    }

}
