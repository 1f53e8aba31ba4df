/*
 * Operates the Rapid Heal prayer by sending widget packets directly, and only while the player is
 * in an instanced region. The base prayer level must reach intConstants[1], and the boosted prayer
 * level must be above zero. If the prayer is already on, one packet is sent. If it is off, two
 * packets are sent in a row, which by the code's own comment turns it on and then off. After that,
 * the task prints strings[0], sleeps for a random interval, and returns intConstants[4] != 0,
 * which is true because intConstants[4] is " ".length().
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Flick Rapid Heal", priority = 2, blocking = true)
public class FlickRapidHealTask extends Task {
  private static String[] strings;
  
  /**
   * A single Random per instance, used only for the length of the pause after sending packets.
   */
  private Random random;
  
  private static int[] intConstants;
  
  private final SquireFenveRaConfig config;
  
  private final Client client;
  
  private final SquireFenveRa fenveRa;
  
  // Decrypts a Base64 Blowfish string keyed by a digest of the given key.
  private static String decryptBlowfish(String encrypted, String key) {
    try {
      // Unlike the DES helpers, this uses the whole digest as the Blowfish key. On any exception,
      // the stack trace is printed and null is returned.
      SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
      Cipher cipher = Cipher.getInstance("Blowfish");
      cipher.init(intConstants[5], keySpec);
      return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    } 
  }
  
  private static boolean isNull(Object o) {
    return (o == null);
  }
  
  @Inject
  public FlickRapidHealTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
    this.random = new Random();
    this.fenveRa = zone;
    this.config = config;
    this.client = client;
  }
  
  public boolean run() {
    // Outside an instanced region, no packets are sent.
    if (isZero(this.client.isInInstancedRegion() ? 1 : 0))
      return (intConstants[0] != 0); 
    if (isGreaterOrEqual(Skills.getLevel(Skill.PRAYER), intConstants[1]) && 
      !isNonPositive(Skills.getBoostedLevel(Skill.PRAYER))) {
      Widget widget = Widgets.get(Prayer.RAPID_HEAL.getWidgetInfo());
      // If the prayer widget can't be found, the run returns before sending anything.
      if (isNull(widget))
        return (intConstants[0] != 0); 
      // Toggle off if active, otherwise toggle on and straight off again.
      if (isNonZero(Prayers.isEnabled(Prayer.RAPID_HEAL) ? 1 : 0)) {
        WidgetPackets.widgetFirstOption(widget);
      } else {
        WidgetPackets.widgetFirstOption(widget);
        WidgetPackets.widgetFirstOption(widget);
      } 
      System.out.println(strings[intConstants[0]]);
      // nextInt(n) + m gives a value from m to m + n - 1. For example, n = 10 and m = 20 give a
      // sleep of 20 to 29.
      sleep(this.random.nextInt(intConstants[2]) + intConstants[3]);
      return (intConstants[4] != 0);
    } 
    return (intConstants[0] != 0);
  }
  
  private static boolean isNonPositive(int a) {
    return (a <= 0);
  }
  
  private static boolean isNonZero(int a) {
    return !isZero(a);
  }
  
  private static void initStrings() {
    // The array is sized by intConstants[4], which is " ".length(), so it holds exactly one
    // string.
    strings = new String[intConstants[4]];
    strings[intConstants[0]] = decryptBlowfish("", "");
  }
  
  private static boolean isGreaterOrEqual(int a, int b) {
    return (a >= b);
  }
  
  private static void initIntConstants() {
    intConstants = new int[6];
    intConstants[0] = (0x37 ^ 0x8 ^ (0xF6 ^ 0x9C)) & (0x17 ^ 0x21 ^ (0xD6 ^ 0xB5) ^ -" ".length());
    intConstants[1] = 0x3C ^ 0x2A;
    intConstants[2] = 182 + 118 - 100 + 18 ^ 42 + 54 - 4 + 58;
    intConstants[3] = 0x87 ^ 0x93;
    intConstants[4] = " ".length();
    intConstants[5] = "  ".length();
  }
  
  private static boolean isZero(int a) {
    return (a == 0);
  }
  
  static {
    // initStrings sizes and indexes its array through intConstants, so initIntConstants has to run
    // first.
    initIntConstants();
    initStrings();
  }
}
