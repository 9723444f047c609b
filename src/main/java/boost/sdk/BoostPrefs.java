/*
 * Persists SDK settings and scan and clean timestamps in a private SharedPreferences file through
 * one process-wide instance. init must run before any read or write: until then, getters return
 * the supplied default and setters return false without storing anything. Writes go through
 * PrefsUtil.apply on an editor. Each named timestamp getter reads with a default of 0, so 0 comes
 * back when nothing was recorded.
 */
package boost.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import boost.sdk.util.PrefsUtil;

public class BoostPrefs {

    private static final String PREFS_NAME = "boost_sdk_pref_config";

    /**
     * The nested holder class is initialized on first use, so the JVM's class-initialization rules
     * create the instance lazily and only once.
     */
    public static BoostPrefs getInstance() {
        return InstanceHolder.getInstance();
    }

    private static class InstanceHolder {
        public static final BoostPrefs instance = new BoostPrefs(null);

        public static BoostPrefs getInstance() {
            return instance;
        }
    }

    public String prefsName = PREFS_NAME;
    public SharedPreferences preferences;

    /**
     * The marker is ignored; this delegates to the no-argument constructor.
     */
    public BoostPrefs(ConfigMarker marker) {
        this();
    }

    public BoostPrefs() {
    }

    /**
     * A null context leaves preferences null. Calling init again reopens the file named by
     * prefsName.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }

        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        if (preferences != null) {
            return preferences.getInt(key, defaultValue);
        }

        return defaultValue;
    }

    /**
     * Returns true once preferences are bound and the edit is passed to PrefsUtil.apply; the
     * return value does not reflect whether the write itself succeeded.
     */
    public boolean putInt(String key, int value) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            PrefsUtil.apply(editor);
            return true;
        }

        return false;
    }

    public long getLong(String key, long defaultValue) {
        if (preferences != null) {
            return preferences.getLong(key, defaultValue);
        }

        return defaultValue;
    }

    public boolean putLong(String key, long value) {
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key, value);
            PrefsUtil.apply(editor);
            return true;
        }

        return false;
    }

    /**
     * These are the keys for the boost and power timestamps. Each getter below returns 0 when its
     * key was never written or init was not called.
     */
    private static final String KEY_BOOST_LAST_SCAN_TIME = "boost_last_scan_time";
    private static final String KEY_BOOST_LAST_CLEAN_TIME = "boost_last_clean_time";
    private static final String KEY_POWER_LAST_SCAN_TIME = "power_last_scan_time";
    private static final String KEY_POWER_LAST_CLEAN_TIME = "power_last_clean_time";

    public void setBoostLastScanTime(long timestamp) {
        putLong(KEY_BOOST_LAST_SCAN_TIME, timestamp);
    }

    public long getBoostLastScanTime() {
        return getLong(KEY_BOOST_LAST_SCAN_TIME, 0);
    }

    public void setBoostLastCleanTime(long timestamp) {
        putLong(KEY_BOOST_LAST_CLEAN_TIME, timestamp);
    }

    public long getBoostLastCleanTime() {
        return getLong(KEY_BOOST_LAST_CLEAN_TIME, 0);
    }

    public void setPowerLastScanTime(long timestamp) {
        putLong(KEY_POWER_LAST_SCAN_TIME, timestamp);
    }

    public long getPowerLastScanTime() {
        return getLong(KEY_POWER_LAST_SCAN_TIME, 0);
    }

    public void setPowerLastCleanTime(long timestamp) {
        putLong(KEY_POWER_LAST_CLEAN_TIME, timestamp);
    }

    public long getPowerLastCleanTime() {
        return getLong(KEY_POWER_LAST_CLEAN_TIME, 0);
    }

    /** When the boost scan (FLAG_ONE) and the power scan (FLAG_SIXTEEN) last ran, and when their data last changed. */
    public long getScanTimeOne() {
        return getLong("scan_time_one", 0);
    }

    public void setScanTimeOne(long time) {
        putLong("scan_time_one", time);
    }

    public long getUpdateTimeOne() {
        return getLong("update_time_one", 0);
    }

    public void setUpdateTimeOne(long time) {
        putLong("update_time_one", time);
    }

    public long getScanTimeSixteen() {
        return getLong("scan_time_sixteen", 0);
    }

    public void setScanTimeSixteen(long time) {
        putLong("scan_time_sixteen", time);
    }

    public long getUpdateTimeSixteen() {
        return getLong("update_time_sixteen", 0);
    }

    public void setUpdateTimeSixteen(long time) {
        putLong("update_time_sixteen", time);
    }
}
