/*
 * Reads ad on/off switches from ConfigHelper under module 1. Each switch is addressed by a section
 * key and a field key. The integer switches default to 1, so each one counts as enabled unless the
 * stored value is something other than 1.
 */
package app.adswitch;

import app.cloud.store.ConfigHelper;

public class AdSwitch {
    public static int moduleId = 1;

    public static String adSwitchKey = "adswitch";
    public static String newsNotifyKey = "cm_notifyclean_news";
    public static String newsTabAdKey = "cm_cn_newstab_ad";
    public static String firstAdSwitchKey = "first_ad_switch";
    public static String otherAdsSwitchKey = "other_ads_swicth";

    /**
     * The ad type's decimal text is used as the section key, so type 3 reads section "3". When
     * nothing is stored, the result is false.
     */
    public static boolean isShowDialogConfirmed(int adType) {
        return ConfigHelper.getBooleanValue(moduleId, String.valueOf(adType), "show_dialog_conform", false);
    }

    public static boolean isOtherAdsEnabled() {
        return ConfigHelper.getIntValue(moduleId, newsTabAdKey, otherAdsSwitchKey, 1) == 1;
    }

    public static boolean isNewsNotifyAdEnabled() {
        return ConfigHelper.getIntValue(moduleId, newsNotifyKey, adSwitchKey, 1) == 1;
    }

    public static boolean isFirstAdEnabled() {
        return ConfigHelper.getIntValue(moduleId, newsTabAdKey, firstAdSwitchKey, 1) == 1;
    }
}
