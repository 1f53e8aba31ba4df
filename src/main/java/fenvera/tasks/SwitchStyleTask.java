/*
 * Moves melee training to a style for an unmaxed Attack, Strength or Defence once every skill the
 * current style trains has reached 99. It returns false without acting when the setting is off,
 * the weapon style is not melee, no current option is known, or nothing is left to train. It
 * returns true after selecting a new option.
 */
package fenvera.tasks;

import com.openosrs.client.util.WeaponStyle;

import gg.normetro.api.combat.CombatOption;
import gg.normetro.api.combat.CombatOptions;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;

/**
 * Handles switching to the correct combat style
 */
@TaskDesc(name = "Switching style", priority = Integer.MAX_VALUE)
public class SwitchStyleTask extends Task {

    private static final int MAX_LEVEL = 99;

    private final SquireFenveRa plugin;
    private final SquireFenveRaConfig config;
    private final Client client;

    @Inject
    public SwitchStyleTask(SquireFenveRa plugin, SquireFenveRaConfig config, Client client) {
        this.plugin = plugin;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if(!config.switchAttackStyle()) {
            return false;
        }

        if(Combat.getCurrentWeaponStyle() != WeaponStyle.MELEE) {
            // We dont switch if we're not on melee
            return false;
        }

        CombatOption current = CombatOptions.getCurrent();
        if(current == null) {
            return false;
        }

        // A style that trains several skills counts as done only when each of them is 99 or more.
        for(Skill skill : current.getCombatXP()) {
            if(Skills.getLevel(skill) < MAX_LEVEL) {
                // Don't switch if our current style isnt trained to max
                return false;
            }
        }

        final Skill[] secondaries = {Skill.ATTACK, Skill.STRENGTH, Skill.DEFENCE};

        List<CombatOption> options = new ArrayList<>();
        // Later skills overwrite earlier ones, so Defence wins over Strength and Strength over
        // Attack; for example, Attack 80, Strength 99 and Defence 70 picks a Defence option.
        for(Skill skill : secondaries) {
            if(Skills.getLevel(skill) < MAX_LEVEL) {
                List<CombatOption> selection = CombatOptions.getByCombatXP(skill);
                if(!selection.isEmpty()) {
                    options = selection;
                }
            }
        }

        // Empty when all three are 99, or when no unmaxed skill has a matching option.
        if(options.isEmpty()) {
            return false;
        }

        // Picks the first option that the lookup returned for the chosen skill.
        options.get(0).select();
        return true;
    }
}
