/*
 * Reads WiFi thresholds and switches from cloud configuration through ConfigHelper. Each read
 * passes the same leading 9, a section name, a key, and a fallback value as the last argument. The
 * optimize switch additionally turns its configured value into a yes/no through
 * ActivityLauncher.checkProbability.
 */
package app.wifi;

import app.cloud.store.ConfigHelper;

import app.launcher.ActivityLauncher;

/**
 * Helper class to retrieve WiFi cloud configuration values
 */
public class WifiCloudConfig {
    
    public static boolean isRealTimeProtectionEnabled() {
        return ConfigHelper.getBooleanValue(
            9,
            "wifi",
            "wifi_real_time_protection",
            true
        );
    }
    
    public static int getLatencyThreshold() {
        return ConfigHelper.getIntValue(
            9,
            "wifi",
            "wifi_signal_latency_threshold",
            200
        );
    }
    
    public static int getPackageLostThreshold() {
        return ConfigHelper.getIntValue(
            9,
            "wifi",
            "wifi_signal_package_lost_threshold",
            0
        );
    }
    
    public static int getRssiThreshold() {
        return ConfigHelper.getIntValue(
            9,
            "wifi",
            "wifi_signal_mobile_rssi_threshold",
            -110
        );
    }
    
    public static int getWifiRssiThreshold() {
        return ConfigHelper.getIntValue(
            9,
            "wifi",
            "wifi_signal_wifi_rssi_threshold",
            -76
        );
    }
    
    /**
     * Get risky WiFi count threshold
     */
    public static int getRiskyWifiThreshold() {
        // WifiConfig.isRiskyWifiCount compares a count against this value with >=, so with the
        // fallback 3, a count of three already counts as risky.
        return ConfigHelper.getIntValue(
            9,
            "cloud_recommend_config",
            "risky_wifi_config_threshold",
            3
        );
    }
    
    public static boolean isOptimizeSwitchOn() {
        int probability = ConfigHelper.getIntValue(
            9,
            "cloud_recommend_config",
            "wifi_optimize_switch_probability",
            100
        );
        // The yes/no outcome is decided by checkProbability from the configured value, which falls
        // back to 100, and a fixed true.
        return ActivityLauncher.checkProbability(probability, true);
    }
}
