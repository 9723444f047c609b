/*
 * Routes clicks on the recovery home screen by view id: the photo-list view opens
 * PhotoRecoveryActivity, the recovery view starts recovery through the home activity, and the back
 * button goes through onBackPressed. Other ids are ignored. Clicks arrive through onThrottledClick
 * from the ThrottledClickListener base.
 */
package app.recovery.ui;

import android.view.View;

import app.photo.scan.ThrottledClickListener;

import com.special.picturerecovery.PhotoRecoveryActivity;
import com.special.picturerecovery.PictureRecoveryHomeActivity;
import com.special.picturerecovery.R;

// ==================== 点击监听器 ====================
public class HomeClickListener extends ThrottledClickListener {

    public final PictureRecoveryHomeActivity activity;

    public HomeClickListener(PictureRecoveryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        if (v.getId() == R.id.tv_photo_list) {
            PhotoRecoveryActivity.start(activity);
        } else if (v.getId() == R.id.tv_recovery) {
            PictureRecoveryHomeActivity.startRecovery(activity);
        } else if (v.getId() == R.id.btn_back_main) {
            activity.onBackPressed();
        }
    }
}
