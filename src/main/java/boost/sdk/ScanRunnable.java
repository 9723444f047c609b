/*
 * Runnable queued by BoostManager.startScan; run performs the whole scan synchronously on the pool
 * thread, passing the stored mode as the scan mode.
 */
package boost.sdk;

import app.scanapi.ScanObserver;

public class ScanRunnable implements Runnable {

    public final BoostManager sdk;

    public ScanRunnable(BoostManager boostManager, ScanObserver observer, int mode) {
        sdk = boostManager;
        callback = observer;
        flags = mode;
    }

    public final ScanObserver callback;
    public final int flags;

    @Override
    public void run() {
        BoostManager.runScan(sdk, callback, flags);
    }
}
