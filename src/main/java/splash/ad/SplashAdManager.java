/*
 * Decides whether a splash ad may show, using a remote switch and a minimum interval since the
 * last recorded splash, and records each showing. One instance is held through a nested holder
 * class, which caches the interval after its first read.
 */
package splash.ad;

import app.cloud.store.ConfigHelper;

import splash.config.SplashConfig;

public class SplashAdManager {

    public SplashAdManager() {
    }

    public static SplashAdManager getInstance() {
        return SplashAdManager.SingletonHolder.getInstance();
    }

    public int cachedIntervalSec = -1;

    public boolean shouldShowAd() {
        if (!ConfigHelper.getBooleanValue(1, "cm_cn_shadow_splash_3rdAD_switch", "hot_switch", true)) {
            return false;
        }
        long lastSplashTime = SplashConfig.getInstance().getLastSplashTime();
        // A negative value means not yet read, so the config is read only once per instance.
        if (cachedIntervalSec < 0) {
            cachedIntervalSec = ConfigHelper.getIntValue(1, "cm_cn_shadow_splash_3rdAD_switch", "show_interval", 30);
        }
        // Example: an interval of 30 gives 30000 ms, so a splash 31 s ago passes and one 29 s ago
        // does not. With no time recorded, the default is now, so the check fails.
        return System.currentTimeMillis() - lastSplashTime > cachedIntervalSec * 1000L;
    }

    public void recordSplashShown() {
        SplashConfig.getInstance().recordSplashTime();
    }

    private static class SingletonHolder {
        public static final SplashAdManager INSTANCE = new SplashAdManager();

        public static SplashAdManager getInstance() {
            return INSTANCE;
        }

    }

}
