package com.ads.sdk.core.pos.config.splash;

/** How many times a splash ad may show, as the positions' settings give it. */
public final class SplashConfig {
    public static volatile int showTimes = 3;

    public static void setShowTimes(int times) {
        showTimes = times;
    }
}
