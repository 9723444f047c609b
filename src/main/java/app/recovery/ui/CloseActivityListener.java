/*
 * Click listener that finishes the PhotoRecoveryActivity it was built with, whatever view was
 * clicked; the view argument is ignored.
 */
package app.recovery.ui;

import android.view.View;

import com.special.picturerecovery.PhotoRecoveryActivity;

/**
 * 点击后关闭 PhotoRecoveryActivity
 */
public class CloseActivityListener implements View.OnClickListener {

    public final PhotoRecoveryActivity activity;

    public CloseActivityListener(PhotoRecoveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
