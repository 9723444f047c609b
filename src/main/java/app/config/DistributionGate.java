/*
 * Decides whether each distributed feature (game baoqu, news ad, ad, screensaver, assistant) is
 * shown. A feature shows when its OEM bit reads clear; otherwise it shows only once a shared,
 * cloud-controlled number of days has passed. shouldShowAfterDays stores a positive result in
 * AppPrefs, so after one feature passes the delay, every feature checked through it returns true.
 */
package app.config;

import app.cloud.store.ConfigHelper;
import app.prefs.AppPrefs;

import app.util.TimeUtil;

public class DistributionGate {


    public static boolean shouldShowGameBaoqu() {
        return FeatureSwitch.isBit25Clear() ||
                shouldShowAfterDays("cm_app_distribution_game_baoqu");
    }

    public static boolean shouldShowNewsAd() {
        return FeatureSwitch.isBit37Clear() ||
                shouldShowAfterDays("cm_app_distribution_newsad");
    }


    public static boolean shouldShowAd() {
        return FeatureSwitch.isBit28Clear() ||
                shouldShowAfterDays("cm_app_distribution_ad");
    }

    public static boolean shouldShowScreensaver() {
        return FeatureSwitch.isBit30Clear() ||
                shouldShowAfterDays("cm_app_distribution_screensaver");
    }

    /** The out-of-app assistant, under the fifth OEM bit (41). */
    public static boolean isEnabled() {
        return FeatureSwitch.isBit41Clear() ||
                shouldShowAfterDays("cm_app_distribution_assistant");
    }

    /**
     * Returns true at once when an earlier call has already stored the open flag.
     */
    public static boolean shouldShowAfterDays(String name) {

        final AppPrefs appPrefs = AppPrefs.getInstance();
        if (appPrefs.isOemCloudSwitchAlreadyOpen()) {
            return true;
        }

        boolean isSwitchOpen = getBooleanConfig(name, true);
        // A days value of -1, which is also the default when the key is absent, keeps every
        // feature that reaches this check hidden.
        long days = getIntConfig("cm_app_distribution_days", -1);
        if (days == -1) return false;

        long lasttime = TimeUtil.getLastTime();
        long currtime = System.currentTimeMillis();
        // 如果云端开关打开，且距 lasttime 已超过 days 天，则展示
        if (isSwitchOpen && currtime - lasttime > days * 86400000) {
            appPrefs.setOemCloudSwitchAlreadyOpen(true);
            return true;
        }
        return false;
    }

    public static boolean getBooleanConfig(String key, boolean defVal) {
        // Both lookups pass the same first argument, 9, and the section "cm_app_distribution" to
        // ConfigHelper.
        return ConfigHelper.getBooleanValue(9, "cm_app_distribution", key, defVal);
    }

    public static int getIntConfig(String key, int defVal) {
        return ConfigHelper.getIntValue(9, "cm_app_distribution", key, defVal);
    }

}
