/*
 * Records when the last scan and the last clean happened in the KeyValueProxy store, and answers
 * whether each one happened within the last 80000 ms (80 seconds). A key that was never written
 * reads as 0, so the difference equals the current epoch time and the check is false.
 */
package app.boost.clean.scan;

import app.system.memory.MemoryInfo2;
import com.special.base.application.BaseApplication;
import config.bridge.KeyValueProxy;

/**
 * 扫描频率统计.
 */
public class CleanTimes {

    /**
     * Stores the clean time that isCleanedRecently checks. BaseApplication.getContext() is called before
     * anything is stored.
     */
    public static void onCleanFinished(MemoryScanTask task) {
        BaseApplication.getContext();
        long cleanTime = System.currentTimeMillis();
        KeyValueProxy.getInstance().putLong("boost_last_clean_time", cleanTime);
        if (task != null) {
            MemoryInfo2.create(task.scanStartTime);
        }
    }

    public static boolean isScannedRecently() {
        // Example: scan stored at t and checked at t + 79999 gives true; checked at t + 80000
        // gives false.
        return (System.currentTimeMillis() - KeyValueProxy.getInstance().getLong("boost_last_scan_time", 0L)) < 80000L;
    }

    public static void markScanned() {
        long now = System.currentTimeMillis();
        KeyValueProxy.getInstance().putLong("boost_last_scan_time", now);
    }

    public static boolean isCleanedRecently() {
        return (System.currentTimeMillis() - KeyValueProxy.getInstance().getLong("boost_last_clean_time", 0L)) < 80000L;
    }
}
