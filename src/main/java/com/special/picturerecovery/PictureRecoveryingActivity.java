package com.special.picturerecovery;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.photo.scan.DisplayHelper;
import app.recovery.classify.popup.PhotoGridAdapter;
import app.recovery.scan.PhotoFile;
import app.recovery.ui.ConfirmClickListener;
import app.recovery.ui.PhotoSelection;
import app.recovery.ui.RecoveredFileStore;
import app.recovery.ui.ScanCallbackBridge;

/**
 * Copies the photos handed over in PhotoSelection into the recovery folder and shows the count
 * done. When all are copied it returns their number; the confirm button returns early with the
 * number done so far and the photos still ticked.
 */
public class PictureRecoveryingActivity extends Activity {

    public View contentView;
    public TextView progressText;
    public List<PhotoFile> photoList;
    public PhotoAdapter photoAdapter;
    public int processedCount;
    public RecoveredFileStore fileStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_picture_recoverying, null);
        setContentView(contentView);
        progressText = findViewById(R.id.tv_progress);
        photoList = PhotoSelection.getInstance().getAllPhotos();
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        photoAdapter = new PhotoAdapter(photoList);
        ((GridView) findViewById(R.id.gv_photo)).setAdapter(photoAdapter);
        findViewById(R.id.tv_confirm).setOnClickListener(new ConfirmClickListener(this));
        updateProgress(this);

        fileStore = new RecoveredFileStore(getApplicationContext());
        fileStore.saveAll(photoList, new ScanCallbackBridge(this));
    }

    @Override
    protected void onDestroy() {
        fileStore.cancelPendingTasks();
        super.onDestroy();
    }

    public static void updateProgress(PictureRecoveryingActivity activity) {
        activity.progressText.setText(activity.getString(R.string.photo_recovery_progress,
                activity.processedCount, activity.photoList.size()));
    }

    /**
     * The photos being recovered; a photo is cleared of its tick as its copy starts.
     */
    public static class PhotoAdapter extends BaseAdapter {
        public final List<PhotoFile> photos;

        public PhotoAdapter(List<PhotoFile> photos) {
            this.photos = photos;
        }

        public List<PhotoFile> getSelectedPhotos() {
            List<PhotoFile> selected = new ArrayList<>();
            for (PhotoFile photo : photos) {
                if (photo.checked) {
                    selected.add(photo);
                }
            }
            return selected;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.girdview_item_photo_img, parent, false);
            }
            PhotoFile photo = photos.get(position);
            DisplayHelper.displayImage(photo.getFilePath(), (ImageView) view.findViewById(R.id.iv_photo),
                    PhotoGridAdapter.displayOptions, photo.flagged, PhotoGridAdapter.thumbSize, PhotoGridAdapter.thumbSize);
            view.findViewById(R.id.ic_video_play).setVisibility(photo.flagged ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
