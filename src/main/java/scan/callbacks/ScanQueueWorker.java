/*
 * Drains the session queue on its own thread and skips entries that have no task. A task with a
 * non-positive timeout runs inline against the session controller. Any other task runs on a
 * ScanJobThread with its own ScanTimer, which a ScanResultListener ties to controller events,
 * while the worker joins it for the timeout plus any time carried over. The finally block reports
 * leftover entries as skipped, sets the session to state 2 and tells ScanStateManager the scan has
 * finished.
 */
package scan.callbacks;

import android.os.SystemClock;

import com.alterel.manager.scan.ScanStateManager;
import com.alterel.scanengin.ScanSession;
import com.alterel.scanengin.ScanTaskBase;
import com.alterel.scanengin.ScanTimer;
import com.alterel.util.ErrorLog;

/** Runs the session's queued scan tasks in order; a task with a timeout runs on its own thread */
public class ScanQueueWorker extends Thread {
    public final ScanSession session;

    public ScanQueueWorker(ScanSession scanSession) {
        this.session = scanSession;
    }

    @Override
    public void run() {
        try {
            // An empty queue returns at once, but the finally block still runs, so the listener
            // and ScanStateManager still hear of the finish.
            if (this.session.queue.isEmpty()) {
                return;
            }
            ScanSession.ScanEntry entry = this.session.queue.poll();
            // time left over from earlier tasks, added to the next task's budget
            long remaining = 0L;
            while (entry != null) {
                if (entry.task != null) {
                    // Cancellation is checked once per entry before it starts. The current task is
                    // reported as skipped here, and the finally block reports the rest.
                    if (this.session.controller.isCancelled()) {
                        if (this.session.listener != null) {
                            this.session.listener.onTaskSkipped(entry.task);
                        }
                        return;
                    }
                    if (entry.timeout <= 0) {
                        entry.task.prepare();
                        entry.task.startScan(this.session.controller);
                    } else {
                        ScanTimer timer = new ScanTimer();
                        ScanTaskBase task = entry.task;
                        Thread thread = new ScanJobThread(this, task, timer);
                        // The listener is registered before the thread starts, so controller
                        // events reach the job's timer from the job's first step. It is removed
                        // later only when the id is not negative.
                        int callbackId = this.session.controller.addListener(new ScanResultListener(this, timer));
                        thread.start();
                        // holds the start time until the join returns, then the time spent
                        long elapsed = 0L;
                        try {
                            elapsed = SystemClock.uptimeMillis();
                            // join returns when the thread ends or the wait runs out, but it does
                            // not stop the thread.
                            thread.join(entry.timeout + remaining);
                            elapsed = SystemClock.uptimeMillis() - elapsed;
                        } catch (InterruptedException e) {
                            ErrorLog.log(e);
                        } finally {
                            // With a timeout of 5000 and nothing carried over, a job that takes
                            // 2000 ms leaves 3000 for the next timed entry. If the time is used
                            // up, the timer is timed out and the carry resets to 0.
                            remaining = entry.timeout + remaining - elapsed;
                            if (remaining <= 0L) {
                                timer.timeout();
                                remaining = 0L;
                            }
                            if (callbackId >= 0) {
                                this.session.controller.removeListener(callbackId);
                            }
                        }
                    }
                }
                entry = this.session.queue.poll();
            }
        } finally {
            // report the tasks that were not run
            if (!this.session.queue.isEmpty()) {
                if (this.session.listener != null) {
                    for (ScanSession.ScanEntry entry = this.session.queue.poll(); entry != null; entry = this.session.queue.poll()) {
                        ScanTaskBase task = entry.task;
                        if (task != null) {
                            this.session.listener.onTaskSkipped(task);
                        }
                    }
                }
            }
            ScanSession.ScanListener listener = this.session.listener;
            if (listener != null) {
                // The listener receives the previous state before the field changes.
                listener.onStateChanged(this.session.state, 2);
            }
            // 2: the session has finished
            this.session.state = 2;
            ScanStateManager.getInstance().onScanFinished();
        }
    }
}
