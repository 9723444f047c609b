/*
 * Moves each file-saved callback onto the activity's UI thread, where PhotoProgressTask updates
 * the processed counter and the progress view.
 */
package app.recovery.ui;

import app.recovery.scan.PhotoFile;

import com.special.picturerecovery.PictureRecoveryingActivity;

public class ScanCallbackBridge implements RecoveredFileStore.FileSaveCallback {

    public final PictureRecoveryingActivity activity;

    public ScanCallbackBridge(PictureRecoveryingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaved(PhotoFile photo) {
        activity.runOnUiThread(new PhotoProgressTask(this));
    }
}
