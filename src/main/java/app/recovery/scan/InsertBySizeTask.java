/*
 * Adds one photo to a store's smallest-first size list through runInsertBySizeAsc.
 * dispatchToSorters queues this task on the store's executor.
 */
package app.recovery.scan;

public class InsertBySizeTask implements Runnable {
    public final PhotoCategoryStore store;
    public final PhotoFile photo;

    public InsertBySizeTask(PhotoCategoryStore photoCategoryStore, PhotoFile photoFile) {
        this.store = photoCategoryStore;
        this.photo = photoFile;
    }

    @Override
    public void run() {
        PhotoCategoryStore.runInsertBySizeAsc(this.store, this.photo);
    }
}
