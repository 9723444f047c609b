/*
 * Preference store built on MmkvPrefsBase for home guide flags and counters, reached through the
 * lazily created instance in FACTORY. It records whether the main, header, item and permission
 * guides were shown. It also keeps a live wallpaper fail count, two stored pids and a count of
 * home pop-up shows. Every read defaults to false or 0 when its key is absent.
 */
package app.home.prefs;

import app.prefs.MmkvPrefsBase;
import app.screen.LazySingleton;

public class HomeGuidePrefs extends MmkvPrefsBase {
    /**
     * getInstance goes through this; HomeGuidePrefsFactory.create supplies the instance.
     */
    public static final LazySingleton<HomeGuidePrefs> FACTORY = new HomeGuidePrefsFactory();

    public static HomeGuidePrefs getInstance() {
        return FACTORY.get();
    }

    public HomeGuidePrefs() {
    }

    /**
     * Renaming any of these keys makes flags stored under the old name read as false.
     */
    public final String mainGuideShowKey = "new_main_guide_show";
    public final String headerGuideShowKey = "new_main_guide_header_show";
    public final String itemGuideShowKey = "new_main_guide_item_show";
    public final String permissionGuideShowKey = "new_main_guide_permission_show";

    public void setHeaderGuideShown(boolean shown) {
        putBoolean2(headerGuideShowKey, shown);
    }

    public boolean isHeaderGuideShown() {
        return getBoolean3(headerGuideShowKey, false);
    }

    public boolean isItemGuideShown() {
        return getBoolean3(itemGuideShowKey, false);
    }

    public void setPermissionGuideShown(boolean shown) {
        putBoolean2(permissionGuideShowKey, shown);
    }

    public boolean isPermissionGuideShown() {
        return getBoolean3(permissionGuideShowKey, false);
    }

    public boolean isMainGuideShown() {
        return getBoolean3(mainGuideShowKey, false);
    }

    public void setItemGuideShown(boolean shown) {
        putBoolean2(itemGuideShowKey, shown);
    }

    /**
     * Counts only what callers store; nothing here increments it.
     */
    private static final String KEY_LIVE_WALLPAPER_FAIL_COUNT = "live_wallpaper_fail_count";

    public int getLiveWallpaperFailCount() {
        return getInt3(KEY_LIVE_WALLPAPER_FAIL_COUNT, 0);
    }

    public void setLiveWallpaperFailCount(int failCount) {
        putInt2(KEY_LIVE_WALLPAPER_FAIL_COUNT, failCount);
    }

    public int getWifiLocationPid() {
        // The pid keys are inline literals, so each getter and its setter must keep the same
        // string.
        return getInt3("wifi_location_pid", 0);
    }

    public void setWifiLocationPid(int pid) {
        putInt2("wifi_location_pid", pid);
    }

    public int getHomeLocationPid() {
        return getInt3("home_location_pid", 0);
    }

    public void setHomeLocationPid(int pid) {
        putInt2("home_location_pid", pid);
    }

    private static final String KEY_HOME_POP_FIRST_HAS_SHOW_TIMES = "home_pop_first_has_show_times";

    public int getHomePopShowTimes() {
        return getInt3(KEY_HOME_POP_FIRST_HAS_SHOW_TIMES, 0);
    }

    public void setHomePopShowTimes(int times) {
        putInt2(KEY_HOME_POP_FIRST_HAS_SHOW_TIMES, times);
    }

    /**
     * Adds one to the stored count, treating a missing value as 0, so the first call stores 1.
     */
    public void incrementHomePopShowTimes() {
        int times = getHomePopShowTimes();
        setHomePopShowTimes(times + 1);
    }
}
