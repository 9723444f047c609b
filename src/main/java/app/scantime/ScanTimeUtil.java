/*
 * Tracks per-type scan and update timestamps in BoostPrefs and checks them against an 80-second
 * window, for FLAG_ONE and FLAG_SIXTEEN only. recordScan stamps the scan time, isFresh checks how
 * recent the update time is, and canScan accepts a recent scan unless a later update was stored. A
 * stored time ahead of the current clock resets both times for that type.
 */
package app.scantime;

import boost.sdk.BoostPrefs;
import boost.sdk.scan.ScanFlags;

public class ScanTimeUtil {

    /**
     * 80 * 1000 milliseconds is 80 seconds, compared against differences of
     * System.currentTimeMillis values.
     */
    private static final long INTERVAL = 80 * 1000;

    public static boolean isFresh(int scanType) {
        long curtime = System.currentTimeMillis();
        long prevtime = 0;
        // Other types keep prevtime at 0, so for any real clock value they are not fresh.
        if (scanType == ScanFlags.FLAG_ONE) {
            prevtime = BoostPrefs.getInstance().getUpdateTimeOne();
        } else if (scanType == ScanFlags.FLAG_SIXTEEN) {
            prevtime = BoostPrefs.getInstance().getUpdateTimeSixteen();
        }
        // A stored time ahead of the clock would make the difference negative and read as fresh;
        // it is cleared and treated as 0 instead.
        if (curtime < prevtime) {
            clearTimes(scanType);
            prevtime = 0;
        }
        if (curtime - prevtime < INTERVAL) {
            return true;
        }
        return false;
    }

    public static boolean canScan(int scanType) {
        long curtime = System.currentTimeMillis();
        long lastScanTime = 0;
        long lastUpdateTime = 0;
        if (scanType == ScanFlags.FLAG_ONE) {
            lastScanTime = BoostPrefs.getInstance().getScanTimeOne();
            if (curtime < lastScanTime) {
                clearTimes(scanType);
                lastScanTime = 0;
            }
            boolean isfresh = (curtime - lastScanTime < INTERVAL);
            if (isfresh) {
                lastUpdateTime = BoostPrefs.getInstance().getUpdateTimeOne();
                // Example: scan at 10,000 ms, update at 30,000 ms and now 50,000 ms is inside the
                // window, but the update is newer, so the result is false; with no update stored
                // (0) it returns true.
                if (lastUpdateTime != 0 && lastUpdateTime > lastScanTime) {
                    return false;
                }
            }
            return isfresh;
        } else if (scanType == ScanFlags.FLAG_SIXTEEN) {
            lastScanTime = BoostPrefs.getInstance().getScanTimeSixteen();
            if (curtime < lastScanTime) {
                clearTimes(scanType);
                lastScanTime = 0;
            }
            boolean isfresh = (curtime - lastScanTime < INTERVAL);
            if (isfresh) {
                lastUpdateTime = BoostPrefs.getInstance().getUpdateTimeSixteen();
                if (lastUpdateTime != 0 && lastUpdateTime > lastScanTime) {
                    return false;
                }
            }
            return isfresh;
        }
        return false;
    }

    public static void clearTimes(int scanType) {
        if (scanType == ScanFlags.FLAG_ONE) {
            BoostPrefs.getInstance().setUpdateTimeOne(0);
            BoostPrefs.getInstance().setScanTimeOne(0);
        } else if (scanType == ScanFlags.FLAG_SIXTEEN) {
            BoostPrefs.getInstance().setUpdateTimeSixteen(0);
            BoostPrefs.getInstance().setScanTimeSixteen(0);
        }
    }

    public static void recordScan(int scanType) {
        long curtime = System.currentTimeMillis();
        if (scanType == ScanFlags.FLAG_ONE) {
            BoostPrefs.getInstance().setScanTimeOne(curtime);
        } else if (scanType == ScanFlags.FLAG_SIXTEEN) {
            BoostPrefs.getInstance().setScanTimeSixteen(curtime);
        }
    }

}
