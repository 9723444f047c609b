/*
 * Runs from DownloadManager.init on TaskExecutor. It loads the current rows as the manager's first
 * snapshot, then registers a DownloadObserver on CONTENT_URI with descendants included, so changes
 * to single row uris also reach it.
 */
package app.download.core;

import android.content.ContentResolver;
import android.os.Handler;
import android.util.Log;

import app.download.provider.DownloadContract;

public class ObserverRegistrar implements Runnable {
    public final DownloadManager manager;

    public ObserverRegistrar(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The snapshot is set before registering, so the first change is diffed against it.
        DownloadManager.setDownloads(manager, DownloadDbHelper.getAllItems(DownloadManager.getContext(manager)));
        DownloadObserver downloadObserver = new DownloadObserver(this, new Handler());
        ContentResolver contentResolver = DownloadManager.getContext(manager)
                .getContentResolver();
        if (contentResolver != null) {
            try {
                contentResolver.registerContentObserver
                        (DownloadContract.CONTENT_URI, true, downloadObserver);
            }
 catch (Exception exception) {
                Log.e("Download", exception.toString());
            }
        }
    }
}
