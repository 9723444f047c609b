/*
 * Picks a random delay from a range chosen by battery percentage: above 50 draws from 20–30, above
 * 20 from 10–20, above 5 from 3–10, and 0 to 5 from 1–3. A level below 0 or above 100 returns 0.
 */
package e.p.y.boost;

import app.random.util.RandomUtil;

public class ScanDelayCalculator {
    public static int getScanDelay() {
        final int currentBatteryLevel = PowerSaveSettings.getInstance().getBatteryLevel();
        int delay = 0;
        if (currentBatteryLevel > 50 && currentBatteryLevel <= 100) {
            delay = RandomUtil.randomInt(20, 30);
        } else if (currentBatteryLevel > 20 && currentBatteryLevel <= 50) {
            delay = RandomUtil.randomInt(10, 20);
        } else if (currentBatteryLevel > 5 && currentBatteryLevel <= 20) {
            delay = RandomUtil.randomInt(3, 10);
        } else if (currentBatteryLevel >= 0 && currentBatteryLevel <= 5) {
            delay = RandomUtil.randomInt(1, 3);
        }
        return delay;
    }
}
