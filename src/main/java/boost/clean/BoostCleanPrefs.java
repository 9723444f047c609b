/*
 * Saves and reads back the size and time of the last boost clean as long values in the MMKV-backed
 * preferences of the base class, through one shared instance. Values that were never set read back
 * as 0.
 */
package boost.clean;

import app.prefs.MmkvPrefsBase;

public class BoostCleanPrefs extends MmkvPrefsBase {

    public static BoostCleanPrefs instance;

    /**
     * Creates the shared instance on first use. It checks again inside the class lock so that
     * concurrent first calls build only one.
     */
    public static BoostCleanPrefs getInstance() {
        if (instance == null) {
            synchronized (BoostCleanPrefs.class) {
                if (instance == null) {
                    instance = new BoostCleanPrefs();
                }
            }
        }
        return instance;
    }

    public void setCleanSize(long size){
        putLong2(Key.SCHEDULED_UPLOAD_LAST_CPU_SIZE, size);
    }

    public void setCleanTime(long time) {
        putLong2(Key.SCHEDULED_UPLOAD_LAST_CPU_TIME, time);
    }

    public long getCleanSize() {
        return getLong2(Key.SCHEDULED_UPLOAD_LAST_CPU_SIZE, 0);
    }

    public long getCleanTime() {
        return getLong2(Key.SCHEDULED_UPLOAD_LAST_CPU_TIME, 0);
    }

    private interface Key {
        String SCHEDULED_UPLOAD_LAST_CPU_SIZE = "boost_clean_size";
        String SCHEDULED_UPLOAD_LAST_CPU_TIME = "boost_clean_time";

    }

}
