package app.ads.sdk.next;

import app.cloud.store.ConfigHelper;

/** The cloud switches for the Pangle mediation SDK: for reward videos, and for feed ads (the new loader). */
public final class AdNetworkUtils {
    public static boolean isMtEnabled() {
        return ConfigHelper.getIntValue(1, "cm_cn_ad_section", "mt_enable", 0) == 1;
    }

    public static boolean isNewSdkEnabled() {
        return ConfigHelper.getIntValue(1, "cm_cn_ad_section", "new_sdk_enable", 0) == 1;
    }
}
