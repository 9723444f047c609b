/*
 * Adds one photo to a store's oldest-first date buckets through runInsertByDateAsc.
 * dispatchToSorters queues this task on the store's executor.
 */
package app.recovery.scan;

public class InsertByDateTask implements Runnable {
    public final PhotoCategoryStore store;
    public final PhotoFile photo;

    public InsertByDateTask(PhotoCategoryStore photoCategoryStore, PhotoFile photoFile) {
        this.store = photoCategoryStore;
        this.photo = photoFile;
    }

    @Override
    public void run() {
        PhotoCategoryStore.runInsertByDateAsc(this.store, this.photo);
    }
}
