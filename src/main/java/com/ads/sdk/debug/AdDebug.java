package com.ads.sdk.debug;

/** The ad code's debug switch: the system property ads.debug set to true. */
public final class AdDebug {
    public static boolean isEnabled() {
        return Boolean.getBoolean("ads.debug");
    }
}
