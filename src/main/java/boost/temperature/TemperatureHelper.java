/*
 * Produces the pair of CPU temperatures, in degrees, that the temperature provider shows. When
 * updating, it reuses a saved positive pair from AppPrefs. Otherwise it starts from the battery
 * temperature and applies the remote tempture_limit (default 40) and the read_head_limit window in
 * hours (default 24). Under those rules it may replace the reading with a random value above the
 * limit and record the change in AppPrefs. When updating, a clean within the last five minutes
 * caps the second value at the temperature saved at that clean.
 */
package boost.temperature;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.special.base.application.BaseApplication;

import app.cloud.store.ConfigHelper;
import app.prefs.AppPrefs;

import java.util.Random;

public class TemperatureHelper {
    public static float[] computeTemperatures(boolean isUpdate) {
        float[] result = new float[2];
        int[] temperatures = null;
        if (isUpdate) {
            temperatures = AppPrefs.getInstance().getCpuTemperature();
        }
        // Only a saved pair of exactly two positive entries is reused. Without update nothing is
        // read, so the pair is always recomputed.
        if (temperatures != null && temperatures.length == 2 && temperatures[0] > 0 && temperatures[1] > 0) {
            result[0] = temperatures[0];
            result[1] = temperatures[1];
        } else {
            // Both entries start at 0, so a positive reading is always copied into both.
            float temperature = TemperatureHelper.getDisplayTemperature();
            if (temperature > 0) {
                if (result[0] <= 0) {
                    result[0] = temperature;
                }
                if (result[1] <= 0) {
                    result[1] = temperature;
                }
            }
            int tempLimit = ConfigHelper.getIntValue(9,
                    "cmcooler_homepage_tempture_controller",
                    "tempture_limit",
                    40);
            int headLimit = ConfigHelper.getIntValue(9,
                    "cmcooler_homepage_tempture_controller",
                    "read_head_limit",
                    24);
            //上次获取温度时间
            long lastModifyTime = AppPrefs.getInstance().getTemperatureRedTime();
            // A reading at or above the limit is kept, and the window restarts from now with the
            // change record cleared.
            if (result[1] >= tempLimit) {
                //获取的是真实温度就将上一次的修改记录的时间更新
                AppPrefs.getInstance().setTemperatureRedTime(System.currentTimeMillis());
                AppPrefs.getInstance().putBoolean2("key_tempture_is_modify", false);
                AppPrefs.getInstance().putInt2("key_tempture_modify", 0);
                AppPrefs.getInstance().putBoolean2("key_tempture_is_clean_click", false);
            } else if (lastModifyTime != 0 && System.currentTimeMillis() - lastModifyTime < headLimit * 60 * 60 * 1000
                    && (!AppPrefs.getInstance().getBoolean3("key_tempture_is_modify", false)
                    || AppPrefs.getInstance().getBoolean3("key_tempture_is_clean_click", false))) {
                //小于headLimit并且未修改过或已被清理点击过,使用真实温度
                AppPrefs.getInstance().putBoolean2("key_tempture_is_modify", false);
                AppPrefs.getInstance().putInt2("key_tempture_modify", 0);
                AppPrefs.getInstance().putBoolean2("key_tempture_is_clean_click", false);
            } else {
                // This branch runs when no time is recorded, when headLimit hours have passed, or
                // when a change is active and no clean click has happened. It sets both values to
                // tempLimit plus 1 to 8 and stores the offset from the reading; for example, with
                // limit 40 and reading 36, a result of 43 stores 7.
                int randomTpt = new Random().nextInt(8) + 1;
                randomTpt += tempLimit;
                int modifyTpt = randomTpt - (int) result[1];
                result[0] = randomTpt;
                result[1] = randomTpt;

                AppPrefs.getInstance().putBoolean2("key_tempture_is_modify", true);
                AppPrefs.getInstance().putInt2("key_tempture_modify", modifyTpt);

                AppPrefs.getInstance().setTemperatureRedTime(System.currentTimeMillis());
            }
            // The pair is saved only when updating, so the next update call reuses it through the
            // first branch.
            if (isUpdate) {
                AppPrefs.getInstance().setCpuTemperature((int) result[0], (int) result[1]);
            }
        }

        if (isUpdate) {
            long lastAllCleaned = AppPrefs.getInstance().getCpuLastAllCleanedTime();
            // Math.abs also accepts a clean time up to five minutes ahead of now. Within that span
            // the second value is capped; for example, 45 becomes 38 if 38 was saved at the clean.
            if (lastAllCleaned > 0 && Math.abs(System.currentTimeMillis() - lastAllCleaned) <= 5 * 60 * 1000L) {
                int lastTemp = AppPrefs.getInstance().getCpuLastCleanTemp();
                if (lastTemp > 0 && result[1] > lastTemp) {
                    result[1] = lastTemp;
                }
            }
        }

        return result;
    }

    public static float getDisplayTemperature() {
        // The battery value is in tenths of a degree and is divided as an int, so 365 becomes 36.
        // A missing reading (-1) gives 0, and a random 35 to 39 is used instead.
        float tpt = TemperatureHelper.readBatteryTemperature() / 10;
        if (tpt <= 0) {
            Random random = new Random();
            tpt = 35 + random.nextInt(5);
        }
        return tpt;
    }

    public static int readBatteryTemperature() {
        Context context = BaseApplication.getContext();
        if (context != null) {
            try {
                // Registering a null receiver for the sticky battery broadcast returns its last
                // Intent without listening further. -1 means the temperature extra is absent.
                Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                if (battery != null) {
                    return battery.getIntExtra("temperature", -1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }
}
