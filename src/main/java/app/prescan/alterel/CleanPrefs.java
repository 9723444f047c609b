/*
 * Stores the timestamps and sizes for pre-clean, last clean and the update check as longs through
 * the base class's putLong2 and getLong2. Each getter returns 0 when its key is unset. A single
 * shared instance comes from the lazy factory.
 */
package app.prescan.alterel;

import app.prefs.MmkvPrefsBase;
import app.screen.LazySingleton;

public class CleanPrefs extends MmkvPrefsBase {
    /**
     * getInstance hands out whatever object this factory holds, built by CleanPrefsFactory.
     */
    public static final LazySingleton<CleanPrefs> factory = new CleanPrefsFactory();

    public static CleanPrefs getInstance() {
        return factory.get();
    }

    public void setPreCleanSize(long size) {
        putLong2("pre_clean_size", size);
    }

    public long getLastCleanTime() {
        return getLong2("last_clean_time", 0L);
    }

    /**
     * Stored under the key clean_master_frequency. ScanTask compares it with the current time to
     * space out update checks.
     */
    public void setAlteRelUpdateCheckTime(long checkTime) {
        putLong2("clean_master_frequency", checkTime);
    }

    public void setLastCleanTime(long time) {
        putLong2("last_clean_time", time);
    }

    public void setPreCleanLastTime(long time) {
        putLong2("pre_clean_last_time", time);
    }

    public long getPreCleanLastTime() {
        return getLong2("pre_clean_last_time", 0L);
    }

    public long getPreCleanSize() {
        return getLong2("pre_clean_size", 0L);
    }

    public long getAlteRelUpdateCheckTime() {
        return getLong2("clean_master_frequency", 0L);
    }
}
