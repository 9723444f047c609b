package com.special.picturerecovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import java.util.List;

import app.recovery.classify.popup.PhotoGridAdapter;
import app.recovery.ui.CloseActivityListener;
import app.recovery.ui.RecoveredItemClickListener;
import app.recovery.ui.ScanRunnable;
import app.recovery.ui.model.RecoveredPhoto;

/**
 * The photos already recovered, as the media store lists the recovery folder; a tap opens one.
 */
public class PhotoRecoveryActivity extends Activity {

    public GridView gridView;
    public View emptyView;
    public List<RecoveredPhoto> recoveredPhotos;

    public static void start(Context context) {
        Intent intent = new Intent(context, PhotoRecoveryActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_recovery);
        gridView = findViewById(R.id.gv_photo);
        emptyView = findViewById(R.id.tv_empty);
        gridView.setOnItemClickListener(new RecoveredItemClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new CloseActivityListener(this));
        new Thread(new ScanRunnable(this)).start();
    }

    public static List<RecoveredPhoto> getRecoveredPhotos(PhotoRecoveryActivity activity) {
        return activity.recoveredPhotos;
    }

    public static void setRecoveredPhotos(PhotoRecoveryActivity activity, List<RecoveredPhoto> photos) {
        activity.recoveredPhotos = photos;
    }

    public static void showRecoveredPhotos(PhotoRecoveryActivity activity, List<RecoveredPhoto> photos) {
        activity.gridView.setAdapter(new PhotoGridAdapter(activity, photos));
    }

    public static void onQueryFinished(PhotoRecoveryActivity activity) {
        boolean empty = activity.recoveredPhotos == null || activity.recoveredPhotos.isEmpty();
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
