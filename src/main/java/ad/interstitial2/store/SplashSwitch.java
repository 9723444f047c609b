package ad.interstitial2.store;

import app.cloud.store.ConfigHelper;

/** The cloud switch for loading the splash-time interstitial ahead (on unless the config turns it off). */
public class SplashSwitch {
    public static boolean isEnabled() {
        return ConfigHelper.getBooleanValue(1, "cm_cn_interstitial_section", "splash_preload_switch", true);
    }
}
