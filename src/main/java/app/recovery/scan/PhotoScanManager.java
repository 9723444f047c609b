/*
 * Routes scanned photos into PhotoCategoryStores, one per store type, and builds sorted lists from
 * those stores. Sorting inserts run on a fixed pool sized to the CPU count. List loads and
 * removals run one at a time, in submission order, on a single-thread executor, and their
 * callbacks fire on that thread. After shutdown, new dispatches and async requests are ignored
 * silently.
 */
package app.recovery.scan;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class PhotoScanManager {
    /**
     * Concurrent map, so RemoveFileTask can iterate it while dispatch adds stores.
     */
    public Map<Integer, PhotoCategoryStore> stores = new ConcurrentHashMap<>();
    /**
     * Field initializers run before the constructor body, so the pool below is sized with this
     * value.
     */
    public int coreCount = availableCores();
    public ExecutorService executor;
    public ExecutorService executor2;
    /**
     * Handed to PhotoListLoader when store 2 is created.
     */
    public boolean selectionMode;

    public interface ResultCallback<T> {
        void onResult(T value);
    }

    public PhotoScanManager(boolean selectionMode) {
        // Core size equals max size and the queue is unbounded, so the pool stays at coreCount
        // threads and queues the rest. Refused tasks go to RejectedTaskHandler.
        this.executor = new ThreadPoolExecutor(this.coreCount, this.coreCount, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(), new RejectedTaskHandler(this));
        this.executor2 = Executors.newSingleThreadExecutor();
        this.selectionMode = selectionMode;
    }

    /**
     * Static access to the store map for RemoveFileTask.
     */
    public static Map getStores(PhotoScanManager photoScanManager) {
        return photoScanManager.stores;
    }

    /**
     * Store 1 receives every photo. The loaded flag is checked before deleted, so a photo with
     * both flags set goes only to stores 1 and 2.
     */
    public void scanAll(PhotoFile photoFile) {
        dispatch(1, photoFile);
        if (photoFile.loaded) {
            dispatch(2, photoFile);
        } else if (photoFile.deleted) {
            dispatch(3, photoFile);
        } else {
            dispatch(4, photoFile);
        }
    }

    public final int availableCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    public void scanPerson(PhotoFile photoFile) {
        dispatch(2, photoFile);
    }

    /**
     * Synchronized because getOrCreateStore checks and then puts without a lock of its own, so
     * this keeps two dispatching threads from creating the same store twice.
     */
    public final synchronized void dispatch(int storeType, PhotoFile photoFile) {
        getOrCreateStore(storeType).dispatchToSorters(photoFile);
    }

    /**
     * Runs on the caller's thread with headers only expanded per bucket; returns null if nothing
     * was ever dispatched to storeType.
     */
    @Nullable
    public List<ListItem> loadList(Context context, int storeType, int sortType) {
        return queryList(context, storeType, sortType, false);
    }

    public final PhotoCategoryStore getOrCreateStore(int storeType) {
        PhotoCategoryStore photoCategoryStore = this.stores.get(Integer.valueOf(storeType));
        if (photoCategoryStore == null) {
            if (storeType == 2) {
                // Type 2 uses PhotoListLoader; the store records its type.
                photoCategoryStore = new PhotoListLoader(this.executor, this.selectionMode);
            } else {
                photoCategoryStore = new PhotoCategoryStore(this.executor);
            }
            photoCategoryStore.storeType = storeType;
            this.stores.put(Integer.valueOf(storeType), photoCategoryStore);
        }
        return photoCategoryStore;
    }

    /**
     * Returns without queuing after shutdown, so the callback is then never called.
     */
    public synchronized void loadListAsync(Context context, int storeType, int sortType, ResultCallback<List<ListItem>> resultCallback) {
        if (this.executor2.isShutdown()) {
            return;
        }
        this.executor2.execute(new LoadListTask(this, context, storeType, sortType, resultCallback));
    }

    /**
     * Returns null for an unknown store; otherwise returns the store's shared resultList, which
     * the next query on that store clears and refills.
     */
    @Nullable
    public List<ListItem> queryList(Context context, int storeType, int sortType, boolean expandAll) {
        PhotoCategoryStore store = this.stores.get(Integer.valueOf(storeType));
        if (store == null) {
            return null;
        }
        return store.collectItems(context, sortType, expandAll);
    }

    /**
     * Same as loadList, but every date bucket lists its photos.
     */
    @Nullable
    public List<ListItem> queryListFull(Context context, int storeType, int sortType) {
        return queryList(context, storeType, sortType, true);
    }

    /**
     * shutdownNow interrupts running tasks and drains queued ones. Drained insert tasks are only
     * counted in the log, so those photos never reach their views.
     */
    public synchronized void shutdown() {
        if (!this.executor.isShutdown()) {
            List<Runnable> pending = this.executor.shutdownNow();
            if (!pending.isEmpty()) {
                Log.d("recovery-debug", "当前还有   " + pending.size() + "  条数据没有展示出来");
            }
        }
        if (!this.executor2.isShutdown()) {
            this.executor2.shutdownNow();
        }
    }

    /**
     * Returns 0 for a store type that has had no dispatch yet; otherwise the store's
     * size-ascending count.
     */
    public int countItems(Context context, int storeType) {
        PhotoCategoryStore store = this.stores.get(Integer.valueOf(storeType));
        if (store == null) {
            return 0;
        }
        return store.getCount();
    }

    /**
     * Runs on the same single thread as list loads, so a removal queued before a load is finished
     * before that load reads the stores.
     */
    public synchronized void removeFileAsync(PhotoFile photoFile, ResultCallback<PhotoFile> resultCallback) {
        if (this.executor2.isShutdown()) {
            return;
        }
        this.executor2.execute(new RemoveFileTask(this, photoFile, resultCallback));
    }

    /**
     * Tab label for categories 1 to 4; any other value gets an empty string.
     */
    public static String labelFor(int category) {
        if (category == 1) {
            return "所有照片";
        }
        if (category == 2) {
            return "人物";
        }
        if (category == 3) {
            return "社交";
        }
        if (category == 4) {
            return "其他";
        }
        return "";
    }

    /**
     * Names each thread with a pool number, shared by all factories, and a thread number that is
     * per factory. For example, the second factory's first thread ends in -2-thread-1.
     */
    private static class NamedThreadFactory implements ThreadFactory {
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final ThreadGroup group;
        public final String namePrefix;

        public NamedThreadFactory() {
            SecurityManager securityManager = System.getSecurityManager();
            // Uses the security manager's thread group when one is installed, otherwise the group
            // of the thread building the factory.
            this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
            this.namePrefix = "photo recovery put data -" + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // A stack size of 0 lets the VM choose. The threads are non-daemon and use priority 5,
            // Java's normal priority.
            Thread thread = new Thread(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
            thread.setDaemon(false);
            thread.setPriority(5);
            return thread;
        }
    }
}
