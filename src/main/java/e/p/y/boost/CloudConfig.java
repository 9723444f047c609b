/*
 * Thin wrappers that read integer and string values through ConfigHelper, always passing the fixed
 * first argument 11 along with module, key and default.
 */
package e.p.y.boost;

import app.cloud.store.ConfigHelper;

public class CloudConfig extends ConfigHelper {
    public static int getIntConfig(final String module, final String key, final int defaultValue) {
        return getIntValue(11, module, key, defaultValue);
    }

    public static String getStringConfig(final String module, final String key, final String defaultValue) {
        return getStringValue(11, module, key, defaultValue);
    }
}
