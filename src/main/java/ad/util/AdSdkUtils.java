package ad.util;

import android.os.Build;

import app.cloud.store.ConfigHelper;

/** Whether the ad networks may be used: the cloud's ad switch, and Pangle's lowest Android version. */
public final class AdSdkUtils {
    public static boolean isAdEnabled() {
        return ConfigHelper.getIntValue(1, "cm_cn_ad_section", "ad_enable", 1) == 1;
    }

    public static boolean isTtSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
