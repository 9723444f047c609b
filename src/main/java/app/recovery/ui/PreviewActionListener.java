/*
 * Forwards any click to the static PhotoPreviewActivity.handleActionClick, passing the activity
 * given at construction; the clicked view itself is not used.
 */
package app.recovery.ui;

import android.view.View;

import com.special.picturerecovery.PhotoPreviewActivity;

/**
 * PhotoPreviewActivity 按钮点击监听
 */
public class PreviewActionListener implements View.OnClickListener {

    public final PhotoPreviewActivity activity;

    public PreviewActionListener(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoPreviewActivity.handleActionClick(activity);
    }
}
