/*
 * Queries MediaStore for recovered images and stores the list on the activity. It then posts
 * ScanFinishRunnable to the UI thread, so the list is set before it is read.
 */
package app.recovery.ui;

import com.special.picturerecovery.PhotoRecoveryActivity;

/**
 * 后台扫描已恢复文件任务
 */
public class ScanRunnable implements Runnable {

    public final PhotoRecoveryActivity activity;

    public ScanRunnable(PhotoRecoveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PhotoRecoveryActivity.setRecoveredPhotos(this.activity,
                RecoveredFileStore.queryRecoveredImages(this.activity));
        this.activity.runOnUiThread(new ScanFinishRunnable(this));
    }
}
