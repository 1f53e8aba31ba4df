/*
 * Equips one of two gear sets, but only while the client is in an instanced region. When the zone
 * reports itself active, it uses the special gear ids from EquipmentIdResolver; otherwise it uses
 * the zone's own equipment ids. Outside an instance, run does nothing and returns the fixed
 * outcome in constants[0], which the static block fills during class initialisation, before any
 * instance is built.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.game.Gear;

@TaskDesc(name = "Swapping Gear", priority = Integer.MAX_VALUE)
public class GearSwapTask extends Task
{

    private final SquireFenveRa zone;
    private final SquireFenveRaConfig config;
    private final EquipmentIdResolver equipmentIdResolver;
    private final Client client;
    /**
     * Filled once by loadConstants; run reads only slot 0.
     */
    private static int[] constants;

    static
    {
        loadConstants();
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    @Override
    public boolean run()
    {
        // The boolean is mapped to 1 or 0 so that the int helpers isZero and isNonZero can test
        // it.
        if (isZero(client.isInInstancedRegion() ? 1 : 0))
            return constants[0] != 0;

        if (isNonZero(zone.isActive() ? 1 : 0))
        {
            // Gear.swapTo's result becomes run's result in both branches, so the caller learns
            // whether the swap call succeeded.
            return Gear.swapTo(equipmentIdResolver.getSpecGearIds());
        } else
        {
            return Gear.swapTo(zone.getEquipmentIds());
        }
    }

    @Inject
    public GearSwapTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client, EquipmentIdResolver equipmentIdResolver)
    {
        this.zone = zone;
        this.config = config;
        this.client = client;
        this.equipmentIdResolver = equipmentIdResolver;
    }

    private static void loadConstants()
    {
        constants = new int[1];
        constants[0] = (0x20 ^ 0x3b ^ (0xf4 ^ 0xde)) >> (0x30 ^ 0x35) << (0x4 ^ 0x32) & (((0x9a ^ 0x80) >> "   ".length() >> " ".length()) ^ (0x16 ^ 0x9 ^ (0x3c ^ 0x6b)) >> " ".length());
    }
    
}
