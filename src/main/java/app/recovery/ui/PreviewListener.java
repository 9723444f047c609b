/*
 * Handles result-list events by opening a preview for a tapped item and, on group or selection
 * changes, scheduling an immediate scan; a range selection also posts message 2005, and clearing
 * the selection requests storage permission.
 */
package app.recovery.ui;

import android.app.Activity;

import com.special.picturerecovery.PhotoPreviewActivity;

import app.recovery.classify.popup.ResultAdapter;
import app.recovery.scan.PhotoFile;

public class PreviewListener extends ResultAdapter.ResultListenerAdapter {

    public PreviewListener(PhotoScanManager manager) {
        this.manager = manager;
    }

    @Override
    public void onItemOpened(PhotoFile item) {
        long current = System.currentTimeMillis();
        // Opens within 1000 ms of the last accepted one are ignored, e.g. taps at 0 and 600 ms
        // open only once.
        if (current - lastClickTime < 1000) return;
        lastClickTime = System.currentTimeMillis();

        AppLog.debug("dev", item.describeModifiedTime());

        // The manager's context is cast to Activity, so it must be one; the preview result returns
        // with request code 4343.
        PhotoPreviewActivity.startForResult((Activity) manager.getContext(), item.getFile().getPath(), item.flagged, 4343);
    }

    @Override
    public void onItemChecked(PhotoFile item) {

    }

    @Override
    public void onGroupToggled() {
        manager.scheduleScan(0);
    }

    @Override
    public void onSelectionRange(int selectedCount, int totalCount) {
        manager.scheduleScan(0);
        manager.getHandler().sendEmptyMessage(2005);
    }

    @Override
    public void onSelectionCleared() {
        manager.requestStoragePermission();
    }

    public long lastClickTime = 0;

    public final PhotoScanManager manager;
}
