package com.alterel.security.accessibilitysuper.util;

import android.os.Build;

/**
 * The phone's system family, by its brand and maker: "VIVO", "OPPO", "MIUI", "EMUI", "FLYME",
 * or "ANDROID" for any other.
 */
public class PhoneOSUtil {
    private static PhoneOSUtil sData;
    private final String mOs;

    private PhoneOSUtil(String os) {
        mOs = os;
    }

    public static synchronized PhoneOSUtil getData() {
        if (sData == null) {
            String maker = (Build.BRAND + " " + Build.MANUFACTURER).toLowerCase();
            String os = "ANDROID";
            if (maker.contains("vivo")) {
                os = "VIVO";
            } else if (maker.contains("oppo")) {
                os = "OPPO";
            } else if (maker.contains("xiaomi") || maker.contains("redmi")) {
                os = "MIUI";
            } else if (maker.contains("huawei") || maker.contains("honor")) {
                os = "EMUI";
            } else if (maker.contains("meizu")) {
                os = "FLYME";
            }
            sData = new PhoneOSUtil(os);
        }
        return sData;
    }

    public String getOs() {
        return mOs;
    }
}
