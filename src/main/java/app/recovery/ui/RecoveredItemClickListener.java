/*
 * Opens the result preview for a tapped recovered photo. The list position indexes the activity's
 * current recovered-photo list, so it picks the right photo only while that list matches the rows
 * shown.
 */
package app.recovery.ui;

import android.view.View;
import android.widget.AdapterView;

import com.special.picturerecovery.PhotoRecoveryActivity;
import com.special.picturerecovery.PicRecoveryResultPreviewActivity;

/**
 * 已恢复照片列表项点击 → 进入预览页
 */
public class RecoveredItemClickListener implements AdapterView.OnItemClickListener {

    public final PhotoRecoveryActivity activity;

    public RecoveredItemClickListener(PhotoRecoveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PicRecoveryResultPreviewActivity.start(activity, PhotoRecoveryActivity.getRecoveredPhotos(activity).get(position));
    }
}
