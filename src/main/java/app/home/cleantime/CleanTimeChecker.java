/*
 * Static time and size checks for cleaning. They test whether the stored main-header junk check
 * time is missing or older than a given age, whether that time is set at all, and whether the app
 * is within three days of first install. They also look up the pre-clean junk size from a clean
 * service resolved through ARouter. Times are millisecond timestamps compared against
 * System.currentTimeMillis().
 */
package app.home.cleantime;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.connector.clean.ICleanProvider;

import app.home.prefs.LockerPrefs;
import app.prefs.AppPrefs;

/**
 * Utility methods for cleaning time.
 *
 */
public class CleanTimeChecker {

    public static boolean isExpired(long expireTime) {
        LockerPrefs prefs = LockerPrefs.getInstance();
        long lastCheckTime = prefs.getJunkSizeForMainHeaderTime();
        // A stored time of 0 means no check was ever recorded, so it counts as expired for any
        // age.
        if (lastCheckTime == 0) {
            return true;
        }

        long duration = System.currentTimeMillis() - lastCheckTime;
        return duration > expireTime;
    }

    public static boolean hasCheckTime() {
        LockerPrefs prefs = LockerPrefs.getInstance();
        return prefs.getJunkSizeForMainHeaderTime() != 0;
    }

    public static boolean isCleanExpired() {
        AppPrefs prefs = AppPrefs.getInstance();
        if (prefs.getAppFirstInstallTime() == 0) {
            return true;
        }

        // True while at most 259,200,000 ms (three days) have passed since first install, and also
        // when no install time is stored; false afterwards.
        return System.currentTimeMillis() - AppPrefs.getInstance()
                                                    .getAppFirstInstallTime() <= 3 * 24
                * 60 * 60
                * 1000;
    }

    /*
     * cleaner 3天无查询
     */
    public static boolean isThreeDaysExpired() {
        // 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, which still fits in an int before widening to
        // long.
        return CleanTimeChecker.isExpired(3 * 24 * 60 * 60 * 1000);

    }

    /**
     * 如果得不到清理中心有效的垃圾数，则返回0
     *
     * @return long
     */
    public static long getProviderJunkSize() {
        ICleanProvider iCleanProvider =
                (ICleanProvider) ARouter.getInstance().build("/clean/service").navigation();
        long junkSize = 0;
        // When the route resolves to no provider, the size stays 0.
        if (iCleanProvider != null) {
            junkSize = iCleanProvider.getPreCleanSize();
        }
        return junkSize;
    }
}
