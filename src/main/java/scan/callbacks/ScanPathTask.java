/*
 * Runnable that starts a directory scan of one path with the stored depth and callback.
 */
package scan.callbacks;

import com.alterel.scanengin.ApkScanTask;
import com.alterel.util.IPathScanCallback;

/** Queued scan of one root path for the owning task */
public class ScanPathTask implements Runnable {
    public final ApkScanTask owner;
    public final IPathScanCallback callback;
    public final int depth;
    public final String path;

    public ScanPathTask(ApkScanTask apkScanTask, String path, int depth, IPathScanCallback iPathScanCallback) {
        this.owner = apkScanTask;
        this.path = path;
        this.depth = depth;
        this.callback = iPathScanCallback;
    }

    @Override
    public void run() {
        // True only when the task has more than one scan root and this path differs from the root
        // path, ignoring case. For example, with roots /a and /b and root path /a, scanning /b
        // passes true.
        boolean userOnly = ApkScanTask.getScanRoots(this.owner).size() > 1 && !this.path.equalsIgnoreCase(ApkScanTask.getRootPath(this.owner));
        ApkScanTask.startDirectoryScan(this.owner, this.path, this.depth, this.callback, userOnly);
    }
}
