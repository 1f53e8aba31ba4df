/*
 * Drinks an overload potion while the player is in an instanced region, provided overload use is
 * enabled in config and the overload varbit is not positive. Before it looks for a potion, boosted
 * hitpoints are checked against intConstants[2], and below that value the task logs an error and
 * skips the run. Static initialization fills intConstants and then strings, and run reads both.
 * Only the path that interacts with a potion returns intConstants[3] != 0, which is true because
 * intConstants[3] is " ".length(). Every other path returns intConstants[0] != 0.
 */
package fenvera.tasks;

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
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Drink Overload", priority = 20, blocking = true)
public class DrinkOverloadTask extends Task {
  private static String[] strings;
  
  private final SquireFenveRaConfig config;
  
  private static int[] intConstants;
  
  private final SquireFenveRa fenveRa;
  
  private final Client client;
  
  private static boolean isZero(int a) {
    return (a == 0);
  }
  
  // Decrypts a Base64 DES string keyed by a digest of the given key.
  private static String decryptDes(String encrypted, String key) {
    try {
      // Only the first intConstants[6] bytes of the digest become the DES key. On any exception,
      // the stack trace is printed and null is returned.
      SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(intConstants[4], keySpec);
      return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    } 
  }
  
  @Inject
  public DrinkOverloadTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
    this.fenveRa = zone;
    this.config = config;
    this.client = client;
  }
  
  private static boolean isPositive(int a) {
    return (a > 0);
  }
  
  private static void initIntConstants() {
    // Slots 3 to 5 are the lengths 1, 2 and 3 of literal strings. initStrings uses slot 5 as the
    // array size, and the cipher mode comes from slot 4.
    intConstants = new int[7];
    intConstants[0] = (0xA8 ^ 0xB4) & ~(0x42 ^ 0x5E);
    intConstants[1] = -(132 + 102 - 183 + 90) & (~0x4000 & 0x4FFF);
    intConstants[2] = 0x76 ^ 0x21 ^ 0x32 ^ 0x56;
    intConstants[3] = " ".length();
    intConstants[4] = "  ".length();
    intConstants[5] = "   ".length();
    intConstants[6] = 44 + 5 - -36 + 71 ^ 89 + 59 - 81 + 81;
  }
  
  private static void initStrings() {
    strings = new String[intConstants[5]];
    strings[intConstants[0]] = decryptDes("", "");
    strings[intConstants[3]] = xorDecode("", "");
    strings[intConstants[4]] = decryptDes("", "");
  }
  
  public boolean run() {
    // The run ends without drinking if overloads are disabled or the player is not in an instanced
    // region.
    if (isZero(this.config.overload()))
      return (intConstants[0] != 0); 
    if (isZero(this.client.isInInstancedRegion() ? 1 : 0))
      return (intConstants[0] != 0); 
    int overloadVarbit = Static.getClient().getVarbitValue(intConstants[1]);
    // A positive reading of the overload varbit ends the run, so a dose is only taken when the
    // varbit reads zero or less.
    if (isPositive(overloadVarbit))
      return (intConstants[0] != 0); 
    // Too few hitpoints to survive the overload's damage.
    if (isLessThan(Skills.getBoostedLevel(Skill.HITPOINTS), intConstants[2])) {
      // The hitpoint check comes before the inventory lookup, so when it fails the task logs
      // strings[0] and never searches for a potion.
      Log.error(strings[intConstants[0]]);
      return (intConstants[0] != 0);
    } 
    // Matches by name prefix against strings[2] and takes only the first item found.
    Item first = Inventory.getFirst(item -> item.getName().startsWith(strings[intConstants[4]]));
    // With no potion present, the run returns quietly, without any log message.
    if (isNull(first))
      return (intConstants[0] != 0); 
    first.interact(strings[intConstants[3]]);
    return (intConstants[3] != 0);
  }
  
  private static boolean isLessThan(int a, int b) {
    return (a < b);
  }
  
  // Decodes a Base64 string XORed with the repeating key.
  private static String xorDecode(String encoded, String key) {
    encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder sb = new StringBuilder();
    char[] keyChars = key.toCharArray();
    int keyIndex = intConstants[0];
    for (char c : encoded.toCharArray()) {
      // Each decoded char is XORed with the key char at the running index modulo the key length,
      // so the key repeats over the text.
      sb.append((char)(c ^ keyChars[keyIndex++ % keyChars.length]));
      "".length();
      "".length();
      if (-"  ".length() >= 0)
        return null; 
    } 
    return String.valueOf(sb);
  }
  
  private static boolean isNull(Object o) {
    return (o == null);
  }
  
  static {
    // initStrings indexes into intConstants, so initIntConstants has to run before it.
    initIntConstants();
    initStrings();
  }
}
