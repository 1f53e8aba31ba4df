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
import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Attack NPC", priority = 3, blocking = true)
public class AttackNpcTask extends Task {
	private static final String NO_TARGET_MESSAGE;
	private static final String INTERACT_ACTION;

	private final SquireFenveRa plugin;
	private final SquireFenveRaConfig config;
	private final Client client;

	// Ticks spent without an NPC target
	private int idleTicks = 0;

	static {
		NO_TARGET_MESSAGE = decodeString("", "");
		INTERACT_ACTION = decryptString("", "");
	}

	@Override
	public boolean run() {
		if (!client.isInInstancedRegion()) {
			return false;
		}

		if (Players.getLocal().getInteracting() instanceof NPC) {
			idleTicks = 0;
			return false;
		}

		idleTicks += 1;
		if (idleTicks < 10) {
			return false;
		}

		NPC target = Combat.getAttackableNPC(npc -> !npc.isDead());
		if (target == null) {
			System.out.println(NO_TARGET_MESSAGE);
			return false;
		}

		target.interact(INTERACT_ACTION);

		return true;
	}

	// Base64-decodes the input, then XORs it with the repeating key.
	private static String decodeString(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		final char[] chars = encoded.toCharArray();
		final int length = chars.length;
		int i = 0;
		while (i < length) {
			final int c = chars[i];
			sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++i;
		}
		return String.valueOf(sb);
	}

	private static String decryptString(final String encoded, final String key) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(
					cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	@Inject
	public AttackNpcTask(SquireFenveRa plugin, SquireFenveRaConfig config, Client client) {
		this.plugin = plugin;
		this.config = config;
		this.client = client;
	}
}
