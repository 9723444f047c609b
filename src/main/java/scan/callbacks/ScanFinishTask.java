package scan.callbacks;

import com.alterel.scanengin.ApkScanTask;
import com.alterel.scanengin.ApkScanTask.PathScanThread;

/** Tells the file scanner of the task's scan thread to finish. */
public class ScanFinishTask implements Runnable {
    public final ApkScanTask owner;

    public ScanFinishTask(ApkScanTask apkScanTask) {
        this.owner = apkScanTask;
    }

    /**
     * The scanner is looked up when this runs, not when the task is built.
     */
    @Override
    public void run() {
        PathScanThread.getFileScanner(ApkScanTask.getScanThread(this.owner)).finish();
    }
}
