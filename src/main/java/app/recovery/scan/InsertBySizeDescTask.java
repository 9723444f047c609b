/*
 * Adds one photo to a store's largest-first size list through runInsertBySizeDesc.
 * dispatchToSorters queues this task on the store's executor.
 */
package app.recovery.scan;

public class InsertBySizeDescTask implements Runnable {
    public final PhotoCategoryStore store;
    public final PhotoFile photo;

    public InsertBySizeDescTask(PhotoCategoryStore photoCategoryStore, PhotoFile photoFile) {
        this.store = photoCategoryStore;
        this.photo = photoFile;
    }

    @Override
    public void run() {
        PhotoCategoryStore.runInsertBySizeDesc(this.store, this.photo);
    }
}
