/*
 * Runs one list query off the caller's thread. loadListAsync queues it on the manager's
 * single-thread executor. The run method calls loadList with the store type, passing the category
 * as the sort type. The result, which is null when that store does not exist yet, goes to the
 * callback on the worker thread.
 */
package app.recovery.scan;

import android.content.Context;

import java.util.List;

public class LoadListTask implements Runnable {
    public final PhotoScanManager manager;
    public final Context context;
    public final int storeType;
    public final int category;
    public final PhotoScanManager.ResultCallback callback;

    public LoadListTask(PhotoScanManager photoScanManager, Context context, int storeType, int category, PhotoScanManager.ResultCallback resultCallback) {
        this.manager = photoScanManager;
        this.context = context;
        this.storeType = storeType;
        this.category = category;
        this.callback = resultCallback;
    }

    @Override
    public void run() {
        List<ListItem> queryList = this.manager.loadList(this.context, this.storeType, this.category);
        PhotoScanManager.ResultCallback callback = this.callback;
        // With no callback, the list is still built and then discarded.
        if (callback != null) {
            callback.onResult(queryList);
        }
    }
}
