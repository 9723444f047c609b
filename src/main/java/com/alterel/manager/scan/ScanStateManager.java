package com.alterel.manager.scan;

/** Counts the scan sessions that have ended. */
public class ScanStateManager {

    private static final ScanStateManager INSTANCE = new ScanStateManager();

    public int finishedScans;

    public static ScanStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onScanFinished() {
        finishedScans++;
    }
}
