package com.special.picturerecovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.special.picturerecovery.preview.IntensifyImageView;

import app.recovery.ui.PreviewActionListener;
import app.recovery.ui.PreviewBackClickListener;
import app.recovery.ui.ShredAndReturnListener;

/**
 * Shows one found photo, zoomable. The shred button asks first; confirming returns the photo's
 * path so the list drops it and the file is deleted.
 */
public class PhotoPreviewActivity extends Activity {

    public static final String EXTRA_IMAGE_PATH = "extra_image_path";
    public static final String EXTRA_IS_VIDEO = "extra_is_video";

    public String imagePath;
    public boolean video;
    public IntensifyImageView imageView;
    public View shredPanel;

    public static void startForResult(Activity activity, String path, boolean video, int requestCode) {
        Intent intent = new Intent(activity, PhotoPreviewActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, path);
        intent.putExtra(EXTRA_IS_VIDEO, video);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        video = getIntent().getBooleanExtra(EXTRA_IS_VIDEO, false);
        imageView = findViewById(R.id.iv_preview);
        imageView.setImage(imagePath);
        shredPanel = findViewById(R.id.ll_shred_confirm);
        findViewById(R.id.btn_back).setOnClickListener(new PreviewBackClickListener(this));
        findViewById(R.id.tv_shred).setOnClickListener(new PreviewActionListener(this));
        findViewById(R.id.tv_shred_confirm).setOnClickListener(new ShredAndReturnListener(this));
    }

    /**
     * The shred button shows or hides the confirmation.
     */
    public static void handleActionClick(PhotoPreviewActivity activity) {
        activity.shredPanel.setVisibility(activity.shredPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public static String getImagePath(PhotoPreviewActivity activity) {
        return activity.imagePath;
    }
}
