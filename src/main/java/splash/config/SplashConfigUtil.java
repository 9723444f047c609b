/*
 * Reads an integer cloud setting by section and key, passing 14 as ConfigHelper's first argument.
 */
package splash.config;

import app.cloud.store.ConfigHelper;

public class SplashConfigUtil {
    public static int readIntConfig(String key, int defaultValue, String section) {
        return ConfigHelper.getIntValue(14, section, key, defaultValue);
    }
}
