/*
 * Keeps the locker's own settings in MMKV-backed preferences under fixed keys: the on/off setting,
 * the time the locker activity was last opened, and the last ad display time. One shared instance
 * is reached through getInstance.
 */
package locker.config;

import app.prefs.MmkvPrefsBase;
import app.screen.LazySingleton;

public class HostLockerPrefs extends MmkvPrefsBase {
    public HostLockerPrefs() {}

    public static final LazySingleton<HostLockerPrefs> factory = new HostLockerPrefsFactory();

    public static HostLockerPrefs getInstance() {
        return factory.get();
    }

    /**
     * 设置锁屏是否开启
     */
    public void setSettingOn(boolean isOn) {
        putBoolean2("is_host_locker_setting_on", isOn);
    }

    /**
     * 查询锁屏是否开启
     */
    public boolean isSettingOn() {
        // Defaults to true, so the locker counts as on until setSettingOn(false) has been stored.
        return getBoolean3("is_host_locker_setting_on", true);
    }

    /**
     * 获取上次打开锁屏 Activity 的时间
     */
    public long getActivityTime() {
        // Reads 0 until recordActivityTime has run once.
        return getLong2("open_host_locker_activity_time", 0L);
    }

    /**
     * 记录打开锁屏 Activity 的时间
     */
    public void recordActivityTime() {
        // Stores the current wall-clock milliseconds, not a value from the caller as setAdShowTime
        // does.
        putLong2("open_host_locker_activity_time", System.currentTimeMillis());
    }

    /**
     * 记录广告位展示时间
     */
    public void setAdShowTime(long time) {
        putLong2("key_ad_show_time", time);
    }

    /**
     * 获取广告上次展示时间
     */
    public long getAdShowTime() {
       return getLong2("key_ad_show_time", 0L);
    }
}
