/*
 * Adds one photo to a store's newest-first date buckets through runInsertByDateDesc.
 * dispatchToSorters queues this task on the store's executor.
 */
package app.recovery.scan;

public class InsertByDateDescTask implements Runnable {
    public final PhotoCategoryStore store;
    public final PhotoFile photo;

    public InsertByDateDescTask(PhotoCategoryStore photoCategoryStore, PhotoFile photoFile) {
        this.store = photoCategoryStore;
        this.photo = photoFile;
    }

    @Override
    public void run() {
        PhotoCategoryStore.runInsertByDateDesc(this.store, this.photo);
    }
}
