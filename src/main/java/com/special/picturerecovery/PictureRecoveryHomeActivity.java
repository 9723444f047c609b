package com.special.picturerecovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import app.recovery.scan.PhotoFile;
import app.recovery.ui.HomeClickListener;
import app.recovery.ui.IdleViewHolderLoader;
import app.recovery.ui.PhotoItemDecoration;
import app.recovery.ui.PhotoScanManager;
import app.recovery.ui.PhotoSelection;
import app.recovery.ui.PhotoSpanSizeLookup;
import app.recovery.ui.ScanHost;

/**
 * Photo recovery home: scans the storage for photos and lists them by category in a grid of four
 * columns; ticked photos go to the recovery screen, and the recovered list opens from the top.
 */
@Route(path = "/picturerecovery/PictureRecoveryHomeActivity")
public class PictureRecoveryHomeActivity extends Activity implements ScanHost {

    public RecyclerView recyclerView;
    public PhotoScanManager itemProvider;
    public TextView recoveryButton;
    public boolean alive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_recovery_home);
        recyclerView = findViewById(R.id.rv_photo);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new PhotoSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new PhotoItemDecoration(this));

        itemProvider = new PhotoScanManager(this, true);
        recyclerView.setAdapter(itemProvider.getAdapter());

        HomeClickListener clickListener = new HomeClickListener(this);
        recoveryButton = findViewById(R.id.tv_recovery);
        recoveryButton.setOnClickListener(clickListener);
        findViewById(R.id.tv_photo_list).setOnClickListener(clickListener);
        findViewById(R.id.btn_back_main).setOnClickListener(clickListener);

        alive = true;
        itemProvider.startScan();
        itemProvider.scanOrRequest();
        Looper.myQueue().addIdleHandler(new IdleViewHolderLoader(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        itemProvider.onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        itemProvider.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        alive = false;
        itemProvider.release();
        super.onDestroy();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Without storage permission or after a failed scan there is nothing to recover, so the
     * recovery button hides.
     */
    @Override
    public void onPageChanged(int newPage) {
        recoveryButton.setVisibility(newPage == 3 || newPage == 4 ? View.GONE : View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    public static PhotoScanManager getItemProvider(PictureRecoveryHomeActivity activity) {
        return activity.itemProvider;
    }

    public static boolean isAlive(PictureRecoveryHomeActivity activity) {
        return activity.alive;
    }

    public static RecyclerView getRecyclerView(PictureRecoveryHomeActivity activity) {
        return activity.recyclerView;
    }

    /**
     * Hands the ticked photos of the shown list to the recovery screen, which answers with 4342.
     */
    public static void startRecovery(PictureRecoveryHomeActivity activity) {
        List<PhotoFile> selected = activity.itemProvider.getSelectedPhotos();
        if (selected == null || selected.isEmpty()) {
            Toast.makeText(activity, R.string.photo_recovery_select_none, Toast.LENGTH_SHORT).show();
            return;
        }
        PhotoSelection.getInstance().setAllPhotos(selected);
        activity.startActivityForResult(new Intent(activity, PictureRecoveryingActivity.class), 4342);
    }
}
