/*
 * On click, returns RESULT_OK to the caller with the preview's image path under the
 * "result_image_path" extra, finishes the preview screen and shows a toast saying the file was
 * permanently destroyed. The intent targets PictureRecoveryHomeActivity but is used here only as
 * result data.
 */
package app.recovery.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.special.picturerecovery.PhotoPreviewActivity;
import com.special.picturerecovery.PictureRecoveryHomeActivity;

/**
 * 彻底粉碎并返回点击监听
 */
public class ShredAndReturnListener implements View.OnClickListener {

    public final PhotoPreviewActivity activity;

    public ShredAndReturnListener(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PictureRecoveryHomeActivity.class);
        intent.putExtra("result_image_path", PhotoPreviewActivity.getImagePath(activity));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        Toast.makeText(activity, "已将文件彻底粉碎，永久删除", Toast.LENGTH_SHORT).show();
    }
}
