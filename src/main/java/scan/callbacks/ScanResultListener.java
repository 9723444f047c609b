/*
 * Ties session controller callbacks to one timed job. Each of the five ScanCallback events calls
 * the matching ScanTimer method, and pause passes its milliseconds on. ScanQueueWorker registers
 * it before starting the job thread and removes it after the join, so the timer hears only events
 * from that window.
 */
package scan.callbacks;

import com.alterel.scanengin.ScanCallback;
import com.alterel.scanengin.ScanTimer;

/** Forwards the session's callback events to the job's timer */
public class ScanResultListener implements ScanCallback {
    public final ScanQueueWorker worker;
    public final ScanTimer timer;

    public ScanResultListener(ScanQueueWorker worker, ScanTimer timer) {
        this.worker = worker;
        this.timer = timer;
    }

    @Override // com.alterel.scanengin.ScanCallback
    public void onPause(long millis) {
        this.timer.pause(millis);
    }

    @Override // com.alterel.scanengin.ScanCallback
    public void onTimeout() {
        this.timer.timeout();
    }

    @Override // com.alterel.scanengin.ScanCallback
    public void onStop() {
        this.timer.stop();
    }

    @Override // com.alterel.scanengin.ScanCallback
    public void onResume() {
        this.timer.resume();
    }

    @Override // com.alterel.scanengin.ScanCallback
    public void onStart() {
        this.timer.start();
    }
}
