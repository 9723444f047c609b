/*
 * Click listener that finishes the given picture-recovery preview activity, closing that screen
 * whenever the attached view is clicked.
 */
package app.recovery.ui;

import android.view.View;

import com.special.picturerecovery.PicRecoveryResultPreviewActivity;

public class CloseClickListener implements View.OnClickListener {
    private final PicRecoveryResultPreviewActivity activity;

    public CloseClickListener(PicRecoveryResultPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
