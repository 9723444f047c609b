/*
 * Deprecated static wrappers that pass integer and boolean config lookups, with their arguments
 * unchanged, to ConfigHelper.
 */
package app.legacy;

import app.cloud.store.ConfigHelper;

@Deprecated
public class LegacyPrefsHelper {

    public static int getIntValue(int funcType, String section, String key, int defValue) {
        return ConfigHelper.getIntValue(funcType, section, key, defValue);
    }

    public static boolean getBooleanValue(int funcType, String section, String key, boolean defValue) {
        return ConfigHelper.getBooleanValue(funcType, section, key, defValue);
    }

}
