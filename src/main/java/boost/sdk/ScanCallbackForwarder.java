/*
 * Adapts the ScanTask listener to the caller's ScanObserver, forwarding each of the four scan
 * events with the same scan id and payload. It switches no threads, so the observer runs on
 * whatever thread the task reports from.
 */
package boost.sdk;

import app.scanapi.ScanObserver;
import app.scanengine.ScanTask;

public class ScanCallbackForwarder implements ScanTask.ScanEventListener {

    public final BoostManager sdk;

    public ScanCallbackForwarder(BoostManager boostManager, ScanObserver observer) {
        sdk = boostManager;
        callback = observer;
    }

    public final ScanObserver callback;

    @Override
    public void onScanStart(int scanId) {
        callback.onScanStart(scanId);
    }

    @Override
    public void onScanProgress(int scanId, Object progress) {
        callback.onScanProgress(scanId, progress);
    }

    @Override
    public void onScanPreFinish(int scanId, Object result) {
        callback.onScanPreFinish(scanId, result);
    }

    @Override
    public void onScanFinish(int scanId, Object result) {
        callback.onScanFinish(scanId, result);
    }
}
