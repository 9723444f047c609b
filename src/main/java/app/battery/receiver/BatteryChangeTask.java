/*
 * Runnable that reads level, scale and voltage from a battery-changed broadcast and stores the
 * voltage and the whole-number percentage in AppPrefs. Each value is written only when it differs
 * from the stored one, and intents with any other action are ignored.
 */
package app.battery.receiver;

import android.content.Intent;

import app.prefs.AppPrefs;

public class BatteryChangeTask implements Runnable {

    public final BatteryReceiver receiver;
    public final Intent intent;

    public BatteryChangeTask(BatteryReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 100);
            int voltage = intent.getIntExtra("voltage", 0);

            // Integer division truncates: level 37 with scale 50 gives 3700/50 = 74, and level 1
            // with scale 3 gives 33. A missing level extra defaults to 0 and so stores 0%.
            int percentage = (100 * level) / scale;
            if (AppPrefs.getInstance().getBatteryVoltage() != voltage) {
                AppPrefs.getInstance().setBatteryVoltage(voltage);
            }
            if(percentage != AppPrefs.getInstance().getBatteryPercentage()) {
                AppPrefs.getInstance().setBatteryPercentage(percentage);
            }
        }
    }
}
