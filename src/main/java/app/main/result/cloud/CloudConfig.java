package app.main.result.cloud;

import app.cloud.store.ConfigHelper;

/**
 * The cloud values for the interstitial after the result page: its switch (off unless the config
 * turns it on), the position type (1 all pages, 2 none, else the list) and the listed positions.
 */
public class CloudConfig {
    private static final String SECTION = "cm_cn_resultpage_section";

    public static boolean isEnabled() {
        return ConfigHelper.getBooleanValue(1, SECTION, "interstitial_switch", false);
    }

    public static int getPosType() {
        return ConfigHelper.getIntValue(1, SECTION, "interstitial_pos_type", 0);
    }

    public static String getPosIds() {
        return ConfigHelper.getStringValue(1, SECTION, "interstitial_pos_ids", "");
    }
}
