/*
 * Removes one photo from every store the manager holds, then reports that photo to the callback on
 * the worker thread. removeFileAsync queues this task on the single-thread executor.
 */
package app.recovery.scan;

import java.util.Map;
import java.util.Set;

public class RemoveFileTask implements Runnable {
    public final PhotoScanManager manager;
    public final PhotoFile photo;
    public final PhotoScanManager.ResultCallback callback;

    public RemoveFileTask(PhotoScanManager photoScanManager, PhotoFile photoFile, PhotoScanManager.ResultCallback resultCallback) {
        this.manager = photoScanManager;
        this.photo = photoFile;
        this.callback = resultCallback;
    }

    @Override
    public void run() {
        // Iterating a ConcurrentHashMap while dispatch adds stores does not throw, though a store
        // added mid-loop may be missed.
        for (Map.Entry entry : (Set<Map.Entry>) PhotoScanManager.getStores(this.manager).entrySet()) {
            PhotoCategoryStore store = (PhotoCategoryStore) entry.getValue();
            if (store != null) {
                store.removePhoto(this.photo);
            }
        }
        PhotoScanManager.ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onResult(this.photo);
        }
    }
}
