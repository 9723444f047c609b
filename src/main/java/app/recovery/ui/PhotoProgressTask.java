/*
 * Runs on the UI thread after each saved photo. It counts the photo and refreshes the progress
 * view, and once the count reaches the photo list size it posts ResultReturnTask with a 300 ms
 * delay to close the screen.
 */
package app.recovery.ui;

import com.special.picturerecovery.PictureRecoveryingActivity;

public class PhotoProgressTask implements Runnable {
    public final ScanCallbackBridge parent;

    public PhotoProgressTask(ScanCallbackBridge parent) {
        this.parent = parent;
    }
    @Override
    public void run() {
        parent.activity.processedCount++;
        PictureRecoveryingActivity.updateProgress(parent.activity);
        if (parent.activity.processedCount >= parent.activity.photoList.size()) {
            // 全部完成，正常返回
            parent.activity.contentView.postDelayed( new ResultReturnTask(this), 300L);
        }
    }
}
