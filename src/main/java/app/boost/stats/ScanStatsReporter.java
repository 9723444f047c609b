package app.boost.stats;

import app.ipc.ServiceProxy;

/**
 * Only calls ServiceProxy.resetPanel; this class sends no statistics.
 */
public class ScanStatsReporter {
    public static void reportScanStats() {
        ServiceProxy.resetPanel();
    }

}
