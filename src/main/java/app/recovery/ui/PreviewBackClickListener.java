/*
 * Closes the photo preview screen when its back control is clicked, without setting a result.
 */
package app.recovery.ui;

import android.view.View;

import com.special.picturerecovery.PhotoPreviewActivity;

public class PreviewBackClickListener implements View.OnClickListener {
    public final PhotoPreviewActivity activity;

    public PreviewBackClickListener(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
