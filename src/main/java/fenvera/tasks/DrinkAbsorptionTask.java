/*
 * Drinks an absorption potion while the player is in an instanced region. Absorption must be
 * enabled in config. When overload use is also enabled, it waits until the overload varbit reads
 * nonzero. It uses two thresholds on the absorption varbit: once the value drops below
 * lowerThreshold, the task keeps drinking on each run until the value rises above upperThreshold.
 * The static block fills intConstants before strings, and both the string slots and the instance
 * field initializers index into intConstants, so that order must hold.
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
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Drink Absorption", priority = 19, blocking = true)
public class DrinkAbsorptionTask extends Task {
  private static String[] strings;
  
  /**
   * Instance initializers read intConstants, which the static block has already filled by the time
   * any instance is built.
   */
  private int upperThreshold = intConstants[0];
  
  /**
   * Kept across runs, so the task keeps drinking while the value is between the two thresholds
   * rather than stopping after a single dose.
   */
  private boolean absorbPending;
  
  private static int[] intConstants;
  
  private int lowerThreshold = intConstants[1];
  
  private final Client client;
  
  private static boolean isGreaterThan(int a, int b) {
    return (a > b);
  }
  
  private static void initStrings() {
    // The array is sized "   ".length(), so it has three slots, and each slot is chosen through
    // intConstants.
    strings = new String[intConstants[7]];
    strings[intConstants[2]] = decryptDes("", "");
    strings[intConstants[5]] = decryptDes("", "");
    strings[intConstants[6]] = xorDecode("", "");
  }
  
  // Decrypts a Base64 DES string keyed by a digest of the given key.
  private static String decryptDes(String encrypted, String key) {
    try {
      // The digest is cut to intConstants[8] bytes to form the DES key. Any exception prints its
      // stack trace and returns null, which leaves that strings slot null.
      SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(intConstants[6], keySpec);
      return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    } 
  }
  
  // Decodes a Base64 string XORed with the repeating key.
  private static String xorDecode(String encoded, String key) {
    encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder sb = new StringBuilder();
    char[] keyChars = key.toCharArray();
    int keyIndex = intConstants[2];
    for (char c : encoded.toCharArray()) {
      // The key index keeps running across the text and wraps by the key length, so a two-char key
      // "ab" is applied as a, b, a, b, and so on.
      sb.append((char)(c ^ keyChars[keyIndex++ % keyChars.length]));
      "".length();
      "".length();
      if ("   ".length() < "  ".length())
        return null; 
    } 
    return String.valueOf(sb);
  }
  
  private static boolean isNonZero(int a) {
    return !isZero(a);
  }
  
  private final SquireFenveRa fenveRa;
  
  private static boolean isLessThan(int a, int b) {
    return (a < b);
  }
  
  private final SquireFenveRaConfig fenveRaConfig;
  
  @Inject
  public DrinkAbsorptionTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
    this.absorbPending = (intConstants[2] != 0);
    this.fenveRa = zone;
    this.fenveRaConfig = config;
    this.client = client;
  }
  
  public boolean run() {
    // Each of these guards ends the run without drinking: absorption is disabled, or the player is
    // not in an instanced region.
    if (isZero(this.fenveRaConfig.absorption()))
      return (intConstants[2] != 0); 
    if (isZero(this.client.isInInstancedRegion() ? 1 : 0))
      return (intConstants[2] != 0); 
    int overloadVarbit = Static.getClient().getVarbitValue(intConstants[3]);
    // With overload use enabled, absorption is only drunk once the overload varbit is nonzero.
    if (isNonZero(this.fenveRaConfig.overload()) && 
      isZero(overloadVarbit))
      return (intConstants[2] != 0); 
    int absorbVarbit = Static.getClient().getVarbitValue(intConstants[4]);
    // Start drinking below the lower threshold, stop once above the upper one.
    if (isGreaterThan(this.lowerThreshold, absorbVarbit))
      this.absorbPending = (intConstants[5] != 0); 
    // Example with bounds of 100 and 500: a reading of 90 sets pending, readings from 100 to 500
    // leave it unchanged, and 510 clears it.
    if (isLessThan(this.upperThreshold, absorbVarbit))
      this.absorbPending = (intConstants[2] != 0); 
    if (isZero(this.absorbPending ? 1 : 0))
      return (intConstants[2] != 0); 
    // Takes the first inventory item whose name starts with strings[2], so each run uses at most
    // one item.
    Item first = Inventory.getFirst(item -> item.getName().startsWith(strings[intConstants[6]]));
    if (isNull(first)) {
      // With no matching item, the run prints strings[2] and returns, but absorbPending stays set,
      // so the next run tries again.
      System.out.println(strings[intConstants[2]]);
      return (intConstants[2] != 0);
    } 
    // Sends the action held in strings[1] to the item. intConstants[5] is " ".length(), so this
    // path returns true.
    first.interact(strings[intConstants[5]]);
    return (intConstants[5] != 0);
  }
  
  private static void initIntConstants() {
    intConstants = new int[9];
    intConstants[0] = ~0x1209 & 0x13FD;
    intConstants[1] = 0x46 ^ 0x22;
    intConstants[2] = (0xD0 ^ 0xFFFFFFFF) & (0x81 ^ (0x6C ^ 0x3D));
    intConstants[3] = ~0x5080 & 0x5FF3;
    intConstants[4] = ~0x3002 & 0x3F76;
    intConstants[5] = " ".length();
    intConstants[6] = "  ".length();
    intConstants[7] = "   ".length();
    intConstants[8] = 147 + 88 - 133 + 65 ^ 144 + 12 - 84 + 103;
  }
  
  private static boolean isZero(int a) {
    return (a == 0);
  }
  
  private static boolean isNull(Object o) {
    return (o == null);
  }
  
  static {
    // initIntConstants must run first, because initStrings and the instance field initializers all
    // index into intConstants.
    initIntConstants();
    initStrings();
  }
}
