/*
 * Thread body for one timed queue entry. It calls prepare and then startScan with the given
 * ScanTimer rather than the session controller, and the worker is only stored.
 */
package scan.callbacks;

import com.alterel.scanengin.ScanTaskBase;
import com.alterel.scanengin.ScanTimer;

/** Executes a scan job on a background thread */
public class ScanJobThread extends Thread {
    public final ScanQueueWorker worker;
    public final ScanTimer waiter;
    public final ScanTaskBase job;

    public ScanJobThread(ScanQueueWorker worker, ScanTaskBase job, ScanTimer waiter) {
        this.worker = worker;
        this.job = job;
        this.waiter = waiter;
    }

    @Override
    public void run() {
        this.job.prepare();
        this.job.startScan(this.waiter);
    }
}
