/*
 * Acts as the path scan callback of ApkScanTask. onFile ignores every entry whose type is not 4,
 * and it never uses the size or time arguments.
 */
package scan.callbacks;

import com.alterel.scanengin.ApkScanTask;
import com.alterel.scanengin.ScanProgressListener;
import com.alterel.util.IPathScanCallback;

import java.io.File;

/** Counts files of type 4, reports their folder and queues them on the scan thread */
public class FileFoundCallback implements IPathScanCallback {
    public final ApkScanTask owner;

    public FileFoundCallback(ApkScanTask apkScanTask) {
        this.owner = apkScanTask;
    }

    @Override
    public void onFile(String path, long size, int type, long time1, long time2, long time3, long time4) {
        if (type == 4) {
            // The atomic counter is raised before the event is sent and before the enqueue, so a
            // file is already counted while it still waits on the scan thread.
            ApkScanTask.getScannedCount(this.owner).incrementAndGet();
            File file = new File(path);
            ScanProgressListener scanProgressListener = this.owner.progressListener;
            if (scanProgressListener != null) {
                scanProgressListener.onScanEvent(4, 0, 0, file.getParent());
            }
            ApkScanTask.getScanThread(this.owner).enqueueFile(file);
        }
    }
}
