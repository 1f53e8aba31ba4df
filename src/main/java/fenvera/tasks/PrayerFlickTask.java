/*
 * Each run, while the prayer option is on and the client is in an instanced region, this fills the
 * prayer collection from zone.getPrayers() with the configured prayers and flicks it. If that
 * collection is empty while any prayer is active, every prayer is disabled and the run ends before
 * anything is added. Otherwise the configured offensive prayer and, if chosen, Protect from Melee
 * are added. Prayers.flick then receives a list copied from the collection, along with the
 * perfect-flick setting.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Prayer Flicking", priority = Integer.MAX_VALUE)
public class PrayerFlickTask extends Task
{
    /**
     * Slot 0 is 0 and slot 1 is 1. They turn booleans into ints for the helpers and give run its
     * false and true results.
     */
    private static int[] constants;
    private final SquireFenveRa zone;
    private final Client client;
    private final SquireFenveRaConfig config;

    static
    {
        loadConstants();
    }

    private static void loadConstants()
    {
        constants = new int[2];

        constants[0] = 0;

        constants[1] = " ".length();
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    // Clicks every prayer that is enabled (or all of them when forced); reports whether any was left disabled
    private boolean flickPrayers(HashSet<Prayer> prayers, boolean force)
    {
        boolean changed = constants[0] != 0;
        for (Prayer prayer : prayers)
        {
            if (!isZero(Prayers.isEnabled(prayer) ? constants[1] : constants[0]) || isNonZero(force ? constants[1] : constants[0]))
            {
                Widget widget = Widgets.get(prayer.getWidgetInfo());
                if (isNull(widget))
                    continue;

                WidgetPackets.widgetFirstOption(widget);
                continue;
            }

            if (!isZero(Prayers.isEnabled(prayer) ? constants[1] : constants[0]))
                continue;

            changed = constants[1] != 0;
        }

        return changed;
    }

    @Inject
    public PrayerFlickTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client)
    {
        this.zone = zone;
        this.config = config;
        this.client = client;
    }

    private static boolean isNull(Object value)
    {
        return value == null;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    @Override
    public boolean run()
    {
        // With prayer use off, run returns false before touching any prayer.
        if (isZero(config.usePrayer() ? constants[1] : constants[0]))
            return constants[0] != 0;

        if (isZero(client.isInInstancedRegion() ? constants[1] : constants[0]))
            return constants[0] != 0;

        // This check runs before the adds below. So if the collection starts a run empty while
        // some prayer is on, everything is switched off that run and no config prayer is added.
        if (isNonZero(zone.getPrayers().isEmpty() ? constants[1] : constants[0]) && isNonZero(Prayers.anyActive() ? constants[1] : constants[0]))
        {
            Prayers.disableAll();
            return constants[1] != 0;
        }

        // A null offensive prayer setting adds nothing. Otherwise its getPrayer() value is what
        // goes into the collection.
        if (isNotNull(config.offensivePrayer()))
        {
            zone.getPrayers().add(config.offensivePrayer().getPrayer());
        }

        if (isNonZero(config.protectFromMelee() ? constants[1] : constants[0]))
        {
            zone.getPrayers().add(Prayer.PROTECT_FROM_MELEE);
        }

        // new ArrayList copies the collection, so flick works on a separate list rather than on
        // zone.getPrayers() itself.
        Prayers.flick(new ArrayList<>(zone.getPrayers()), config.perfectFlick());
        // Any run that gets this far returns true.
        return constants[1] != 0;
    }

    private static boolean isNotNull(Object value)
    {
        return value != null;
    }

}
