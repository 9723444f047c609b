package app.legacy;

import app.cloud.store.ConfigHelper;

/**
 * Forwards straight to ConfigHelper with the same arguments and adds no logic of its own.
 */
@Deprecated
public class LegacyPrefsHelper {

    public static int getIntValue(int type, String key, String key2, int defValue) {
        return ConfigHelper.getIntValue(type, key, key2, defValue);
    }

    public static boolean getBooleanValue(int type, String key, String key2, boolean defValue) {
        return ConfigHelper.getBooleanValue(type, key, key2, defValue);
    }

}
