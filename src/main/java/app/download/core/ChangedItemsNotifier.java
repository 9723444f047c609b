/*
 * Runnable posted on the manager's main-looper handler that passes the changed download rows to
 * DownloadManager.refreshDownloads for the observer's manager.
 */
package app.download.core;

import java.util.ArrayList;

public class ChangedItemsNotifier implements Runnable {
    public final DownloadObserver observer;
    public final ArrayList changedItems;

    public ChangedItemsNotifier(DownloadObserver observer, ArrayList changedItems) {
        this.observer = observer;
        this.changedItems = changedItems;
    }

    @Override
    public void run() {
        DownloadManager.refreshDownloads(observer.owner.manager, changedItems);
    }
}
