/*
 * Reads boost_power settings through CloudConfig: a query type whose key depends on the mode, and
 * two semicolon-separated lists returned as arrays. Either list comes back null when nothing
 * usable is configured.
 */
package e.p.y.boost;

import android.text.TextUtils;

public class ConfigReader {
    /**
     * psMode selects which key is read, and fallback is passed through as that read's default
     * value.
     */
    public static int getQueryType(final int fallback, final boolean psMode) {
        int type;
        if (!psMode) {
            type = CloudConfig.getIntConfig("boost_power", "power_cloud_brasalor_type", fallback);
        } else {
            type = CloudConfig.getIntConfig("boost_power", "power_cloud_ps_query_type", fallback);
        }
        return type;
    }

    public static String[] getAppendTypes() {
        return getStringArray ("boost_power", "power_main_append_app_types", null, ";");
    }

    public static String[] getNotShowList() {
        return getStringArray ("boost_power", "power_main_not_show_list", null, ";");
    }

    /**
     * Returns null when group, item or separator is empty, or when the fetched value is empty.
     * split drops trailing empty strings, so "a;b;" gives {"a","b"}, and ";" alone gives an empty
     * array that is replaced by the one-element array {";"}. If split throws, a non-empty default
     * becomes the single result.
     */
    public static String[] getStringArray(final String group, final String item, final String defaultValue, final String splitChar) {
        String[] results = null;
        if (!TextUtils.isEmpty(group) && !TextUtils.isEmpty(item) && !TextUtils.isEmpty(splitChar)) {
            final String rs = CloudConfig.getStringConfig(group, item, defaultValue);
            if (!TextUtils.isEmpty(rs)) {
                try {
                    results = rs.split(splitChar);
                    if (results == null || results.length <= 0) {
                        results = new String[] { rs };
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!TextUtils.isEmpty(defaultValue)) {
                        results = new String[] { defaultValue };
                    }
                }
            }
        }
        return results;
    }
}
