/*
 * Chooses between ad platforms 1 and 3 for the splash and derives its wait time. When the interval
 * switch is on, each platform has a stored show count and a configured maximum. The configured
 * default platform is used until its count reaches its maximum, and then the other platform is
 * picked. Recording a count at or above one platform's maximum resets the other platform's count
 * to zero.
 */
package splash.ad;

import app.cloud.store.ConfigHelper;

import splash.config.SplashConfig;
import splash.config.SplashConfigUtil;

public class SplashAdStrategy {

    public static int getThirdPartyPlatform() {
        int defaultPlatform;

        defaultPlatform = ConfigHelper.getIntValue(1, "cm_cn_shadow_splash_3rdAD_switch",
                "3rd_default_plat", 1);
        // Only 1 and 3 are accepted. Any other configured value falls back to 1.
        if (defaultPlatform != 1 &&
                defaultPlatform != 3) {
            defaultPlatform = 1;
        }

        return defaultPlatform;
    }

    public static int getSplashTimeout() {

        // The timeout is the clamped wait time plus 50 ms, so 5000 gives 5050.
        return getSplashWaitTime() + 50;
    }

    /**
     * Configured wait time, kept between 3500 and 7000 ms.
     */
    public static int getSplashWaitTime(){
        int waitTime = SplashConfigUtil.readIntConfig("splash_load_ad_data_wait_time",5000,"common_splash_section");
        // Example: 9000 becomes 7000, 2000 becomes 3500, and 5000 stays as it is.
        if (waitTime > 7000) {
            waitTime = 7000;
        }
        return waitTime < 3500 ? 3500 : waitTime;
    }

    public static int getTtShowCount() {
        return SplashConfig.getInstance().getInt3("tt_ad_show_count", 0);
    }

    public static void recordTtShow(int ttCount) {
        if (!isIntervalEnabled())
            return;
        SplashConfig.getInstance().putInt2("tt_ad_show_count", ttCount);
        // Reaching the tt maximum zeroes the gdt count. If the gdt maximum is 0, recordGdtShow(0)
        // calls recordTtShow(0), which stops there because the tt maximum is at least 1.
        if (ttCount >= getTtMaxShowCount()) {
            recordGdtShow(0);
        }
    }

    public static int getGdtShowCount() {
        return SplashConfig.getInstance().getInt3("gdt_ad_show_count", 0);
    }

    public static void recordGdtShow(int gdtCount) {
        if (!isIntervalEnabled())
            return;
        SplashConfig.getInstance().putInt2("gdt_ad_show_count", gdtCount);
        if (gdtCount >= getGdtMaxShowCount()) {
            recordTtShow(0);
        }
    }

    public static int pickAdPlatform() {
        if (!isIntervalEnabled()) {
            return getThirdPartyPlatform();
        }
        if (getThirdPartyPlatform() == 1) {
            // Example: with a tt maximum of 5 and a tt count of 5, platform 3 is returned.
            return getTtShowCount() < getTtMaxShowCount() ? 1 : 3;
        } else if (getThirdPartyPlatform() == 3) {
            return getGdtShowCount() < getGdtMaxShowCount() ? 3 : 1;
        } else {
            return 1;
        }
    }

    public static boolean isIntervalEnabled() {
        return ConfigHelper.getBooleanValue(1, "cm_cn_shadow_splash_3rdAD_switch",
                "3rd_ad_interval_switch", true);
    }

    public static int getTtMaxShowCount() {
        int tempValue = ConfigHelper.getIntValue(1, "cm_cn_shadow_splash_3rdAD_switch",
                "3rd_tt_ad_show_count", 5);
        // A configured value of zero or less falls back to 5.
        if (tempValue > 0) {
            return tempValue;
        } else {
            return 5;
        }
    }

    public static int getGdtMaxShowCount() {
        int tempValue = ConfigHelper.getIntValue(1, "cm_cn_shadow_splash_3rdAD_switch",
                "3rd_gdt_ad_show_count", 1);
        // Values below 1 become 0. With default platform 3, the test count < 0 then fails and
        // platform 1 is picked.
        if (tempValue >= 1) {
            return tempValue;
        } else {
            return 0;
        }
    }

}
