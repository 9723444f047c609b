/*
 * Runs as a Callable for one found file. It sends the file name to the owning task's progress
 * listener as event 4, gets an APKModel for the file from the scan thread's file scanner through
 * isDuplicate, and passes the file and model to the thread's observer when one is set. Any
 * exception is logged and swallowed, so the call always completes with null.
 */
package scan.callbacks;

import com.alterel.model.APKModel;
import com.alterel.scanengin.ApkScanTask.PathScanThread;
import com.alterel.util.ErrorLog;

import java.util.concurrent.Callable;

/** Reads the APK model of one found file and hands it to the scan callback */
public class ApkModelTask implements Callable<Void> {
    public final com.alterel.model.ScanFile apk;
    public final PathScanThread owner;

    public ApkModelTask(PathScanThread pathScanThread, com.alterel.model.ScanFile scanFile) {
        this.owner = pathScanThread;
        this.apk = scanFile;
    }

    @Override
    public Void call() {
        try {
            if (this.owner.task.progressListener != null) {
                this.owner.task.progressListener.onScanEvent(4, 0, 0, this.apk.getFile().getName());
            }
            APKModel model = PathScanThread.getFileScanner(this.owner).isDuplicate(this.apk);
            if (PathScanThread.getObserver(this.owner) != null) {
                PathScanThread.getObserver(this.owner).onApkFound(this.apk.getFile(), model);
            }
        } catch (Exception e) {
            ErrorLog.log(e);
        }
        return null;
    }
}
