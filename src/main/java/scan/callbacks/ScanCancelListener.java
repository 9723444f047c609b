/*
 * Acts only on onStop; the other four callbacks are empty.
 */
package scan.callbacks;

import com.alterel.scanengin.ApkScanTask.PathScanThread;
import com.alterel.scanengin.ScanCallback;

/** On stop, stops the file scanner, wakes threads waiting on pending files and shuts the executor down */
public class ScanCancelListener implements ScanCallback {
    public final PathScanThread owner;

    public ScanCancelListener(PathScanThread pathScanThread) {
        this.owner = pathScanThread;
    }

    @Override
    public void onStop() {
        PathScanThread.getFileScanner(this.owner).stop();
        // notifyAll must run while this thread holds the pending-files monitor, otherwise it
        // throws IllegalMonitorStateException. It wakes every thread that waits on that list.
        synchronized (PathScanThread.getPendingFiles(this.owner)) {
            PathScanThread.getPendingFiles(this.owner).notifyAll();
        }
        PathScanThread pathScanThread = this.owner;
        if (pathScanThread.executor != null) {
            // shutdownNow runs while queueLock is held, so it cannot interleave with any other
            // code that synchronizes on that lock.
            synchronized (pathScanThread.queueLock) {
                this.owner.executor.shutdownNow();
            }
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause(long millis) {
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onResume() {
    }
}
