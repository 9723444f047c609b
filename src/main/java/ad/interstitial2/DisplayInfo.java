package ad.interstitial2;

import app.cloud.store.ConfigHelper;

/** The request version (display style) a position asks the networks for: the cloud's, else 23. */
public class DisplayInfo {
    public static int getStyle(String slot) {
        return ConfigHelper.getIntValue(1, "cm_cn_ad_style_section", slot, 23);
    }
}
