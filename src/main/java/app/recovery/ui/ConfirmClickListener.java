/*
 * Finishes the recovering screen with the user's choice. The selected photos go into the shared
 * PhotoSelection, and the result intent carries how many of the activity's photos were left
 * unselected, e.g. 10 listed and 3 selected gives 7.
 */
package app.recovery.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.recovery.scan.PhotoFile;

import com.special.picturerecovery.PictureRecoveryingActivity;

import java.util.List;

// ==================== 确认按钮点击监听器 ====================
public class ConfirmClickListener implements View.OnClickListener {

    public final PictureRecoveryingActivity activity;

    public ConfirmClickListener(PictureRecoveryingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 获取用户选中的照片列表
        List<PhotoFile> selected = activity.photoAdapter.getSelectedPhotos();

        int deletedCount = activity.photoList.size() - selected.size();

        // 返回结果
        Intent intent = activity.getIntent();
        // The selected list is passed through the PhotoSelection singleton, not as an intent
        // extra.
        PhotoSelection.getInstance().setSelectedPhotos(selected);

        intent.putExtra("extra_photo_size", deletedCount);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
