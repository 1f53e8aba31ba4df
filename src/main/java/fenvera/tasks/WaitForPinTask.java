package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Waiting for pin", blocking = true, priority = 2147483647)
public class WaitForPinTask extends Task {

    @Override
    public boolean run() {
        return isNonZero(Bank.isPinWindowOpen() ? 1 : 0) ? constants[0] != 0 : constants[1] != 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static int[] constants;

    private static void initConstants() {
        constants = new int[2];
        constants[0] = " ".length();
        constants[1] = (0x3f ^ 0x19) & ~(0xd ^ 0x2b);
    }

    static {
        initConstants();
    }
}
