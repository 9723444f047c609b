/*
 * Main-thread second half of ScanRunnable: shows the list that ScanRunnable stored on the activity
 * only when it is non-null and non-empty, then always calls onQueryFinished, even when there are
 * no results.
 */
package app.recovery.ui;

import com.special.picturerecovery.PhotoRecoveryActivity;

/**
 * 扫描任务结束后在主线程应用结果
 */
public class ScanFinishRunnable implements Runnable {

    public final ScanRunnable scanTask;

    public ScanFinishRunnable(ScanRunnable scanTask) {
        this.scanTask = scanTask;
    }

    @Override
    public void run() {
        if (PhotoRecoveryActivity.getRecoveredPhotos(this.scanTask.activity) != null
                && !PhotoRecoveryActivity.getRecoveredPhotos(this.scanTask.activity).isEmpty()) {
            PhotoRecoveryActivity.showRecoveredPhotos(this.scanTask.activity,
                    PhotoRecoveryActivity.getRecoveredPhotos(this.scanTask.activity));
        }
        PhotoRecoveryActivity.onQueryFinished(this.scanTask.activity);
    }
}
