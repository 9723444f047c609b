package com.special.picturerecovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.special.picturerecovery.view.ImageViewTouchBase;

import app.recovery.ui.BitmapLoader;
import app.recovery.ui.CloseClickListener;
import app.recovery.ui.model.RecoveredPhoto;

/**
 * One recovered photo, zoomable.
 */
public class PicRecoveryResultPreviewActivity extends Activity {

    public static final String EXTRA_PATH = "extra_path";

    public ImageViewTouchBase imageView;

    public static void start(Context context, RecoveredPhoto photo) {
        Intent intent = new Intent(context, PicRecoveryResultPreviewActivity.class);
        intent.putExtra(EXTRA_PATH, photo.file.getAbsolutePath());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_recovery_result_preview);
        imageView = findViewById(R.id.iv_preview);
        findViewById(R.id.btn_back).setOnClickListener(new CloseClickListener(this));
        int side = getResources().getDisplayMetrics().widthPixels;
        Bitmap bitmap = BitmapLoader.decodeSampledBitmap(getIntent().getStringExtra(EXTRA_PATH), side, side);
        imageView.setImageBitmap(bitmap, null, 1f, 4f);
    }
}
