/*
 * Preference store for locker button red-dot flags and main-header junk values, exposed as one
 * instance held by a nested class. The holder idiom delays creation until getInstance first loads
 * InstanceHolder, and JVM class initialization runs that creation once.
 */
package app.home.prefs;

import app.prefs.MmkvPrefsBase;

public class LockerPrefs extends MmkvPrefsBase {

    private static class InstanceHolder {
        public static final LockerPrefs INSTANCE =
                new LockerPrefs();

        public static LockerPrefs getInstance() {
            return INSTANCE;
        }
    }

    public static LockerPrefs getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Each red-dot flag reads false until it is written.
     */
    public boolean isCleanButtonRed() {
        return getBoolean3("is_host_locker_button_clean_red", false);
    }

    public void setCleanButtonRed(boolean red) {
        putBoolean2("is_host_locker_button_clean_red", red);
    }

    // 降温锁屏
    public boolean isCoolerButtonRed() {
        return getBoolean3("is_host_locker_button_cooler_red", false);
    }

    public void setCoolerButtonRed(boolean red) {
        putBoolean2("is_host_locker_button_cooler_red", red);
    }

    // 加速锁屏
    public boolean isSpeedButtonRed() {
        return getBoolean3("is_host_locker_button_speed_red", false);
    }

    public void setSpeedButtonRed(boolean red) {
        putBoolean2("is_host_locker_button_speed_red", red);
    }

    /**
     * CleanTimeChecker reads it as a millisecond
     * timestamp, and 0 means unset.
     */
    public long getJunkSizeForMainHeaderTime() {
        return getLong2("junk_size_for_new_main_header_time", 0);
    }

    /**
     * Writes a different key from the time getter above, so setting this flag leaves the time
     * CleanTimeChecker checks unchanged.
     */
    public void setJunkCleanFlagForHeader(boolean flag) {
        putBoolean2("junk_clean_flag_for_new_main_header", flag);
    }
}
