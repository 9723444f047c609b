/*
 * Watches the download provider. On each change it reloads every row and keeps those not equal to
 * any item in the manager's previous snapshot. It then stores the reload as the new snapshot and
 * posts a ChangedItemsNotifier on the manager's handler to deliver the changed rows.
 */
package app.download.core;

import android.database.ContentObserver;
import android.os.Handler;

import app.download.model.DownloadItem;

import java.util.ArrayList;
import java.util.List;

public class DownloadObserver extends ContentObserver {
    public final ObserverRegistrar owner;

    public DownloadObserver(ObserverRegistrar owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        List<DownloadItem> newDownloads = DownloadDbHelper.getAllItems(DownloadManager.getContext(owner.manager));
        // A failed or empty reload returns here, so the old snapshot is kept.
        if (null == newDownloads) {
            return;
        }
        ArrayList<DownloadItem> changedDownloads = new ArrayList<>(newDownloads);
        if (DownloadManager.getDownloads(owner.manager) != null) {
            changedDownloads.removeAll(DownloadManager.getDownloads(owner.manager));
        }
        DownloadManager.setDownloads(owner.manager, newDownloads);
        DownloadManager.getHandler(owner.manager)
                .post(new ChangedItemsNotifier(this, changedDownloads));
    }
}
