package com.alterel.scanengin;

/**
 * Hears a scan task's events: what happened, two numbers and an object (the item found, the
 * folder being walked, the result).
 */
public interface ScanProgressListener {

    void onScanEvent(int what, int arg1, int arg2, Object obj);
}
