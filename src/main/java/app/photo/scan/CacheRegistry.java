/*
 * Keeps one shared in-memory registry of recovered photo records keyed by path, backed by
 * PhotoRecoveryDao. getInstance creates the instance marked stale and, while stale, clears the
 * pending list and reloads the map from the database. Each reload also prunes records whose files
 * no longer exist and deletes them from the database. addItem queues records in both the map and
 * the list; flush saves the list through the DAO, then clearAll marks the registry stale so the
 * next getInstance reloads.
 */
package app.photo.scan;

import android.text.TextUtils;

import app.photo.db.PhotoRecoveryDao;
import app.photo.db.RecoveredPhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 照片数据加载类
 */
public class CacheRegistry {

    /**
     * When true, the next getInstance call drops pending items and reloads; the constructor and
     * clearAll set it, reload clears it.
     */
    public boolean stale;

    public HashMap<String, RecoveredPhoto> cache = new HashMap<>();

    /**
     * Records added since the last flush, in insertion order; reload never fills it, so getPaths
     * sees only these.
     */
    public List<RecoveredPhoto> items = new ArrayList<>();

    public static volatile CacheRegistry instance;

    public static CacheRegistry getInstance() {
        if (instance == null) {
            synchronized (CacheRegistry.class) {
                if (instance == null) {
                    instance = new CacheRegistry(true);
                }
            }
        }
        /***
         * 复检，是否为脏数据，如果需要更新则丢弃当前数据到数据库重新加载
         */
        if (instance.stale) {
            instance.items.clear();
            instance.reload();
        }
        return instance;
    }

    public CacheRegistry(boolean stale) {
        this.stale = stale;
    }

    /**
     * Records whose hasPath is false are ignored; a duplicate path leaves one map entry but two
     * list entries.
     */
    public synchronized void addItem(RecoveredPhoto item) {
        if (item.hasPath()) {
            cache.put(item.path, item);
            items.add(item);
        }
    }

    /**
     * Reloads first, so map entries added only through addItem are replaced by the database
     * contents; returns a shallow copy, so later registry changes do not show in it.
     */
    public synchronized HashMap<String, RecoveredPhoto> getCache() {
        reload();
        return new HashMap<>(cache);
    }

    public synchronized List<String> getPaths() {
        List<String> paths = new ArrayList<>();
        for (RecoveredPhoto item : items) {
            if (!TextUtils.isEmpty(item.path)) {
                paths.add(item.path);
            }
        }
        return paths;
    }

    public synchronized void reload() {
        cache.clear();
        Map<String, RecoveredPhoto> fileMaps = loadItems();
        if (fileMaps != null) {
            cache.putAll(fileMaps);
        }
        // Reached only after the load finishes; if loading throws, stale keeps its old value.
        stale = false;
    }

    public final synchronized Map<String, RecoveredPhoto> loadItems() {
        List<RecoveredPhoto> fileItems = PhotoRecoveryDao.getInstance().queryByType(8);
        // Pruning runs before the map is built, so vanished files are neither returned nor kept in
        // the database.
        removeMissingItems(fileItems);
        if (fileItems != null) {
            Map<String, RecoveredPhoto> fileMap = new HashMap<>();
            for (RecoveredPhoto item : fileItems) {
                // Keyed by path; a later record with the same path replaces an earlier one.
                fileMap.put(item.path, item);
            }
            return fileMap;
        }
        return null;
    }

    /***
     * 清除丢失文件项
     */
    public final synchronized void removeMissingItems(List<RecoveredPhoto> fileItems) {
        if (fileItems != null) {
            List<RecoveredPhoto> missingItems = new ArrayList<>();
            Iterator<RecoveredPhoto> iterator = fileItems.iterator();
            while (iterator.hasNext()) {
                RecoveredPhoto item = iterator.next();
                // A null path counts as missing, so such records are deleted too.
                if (item.path == null || !new File(item.path).exists()) {
                    missingItems.add(item);
                    // Removing through the iterator edits the caller's list in place without a
                    // ConcurrentModificationException.
                    iterator.remove();
                }
            }

            if (!missingItems.isEmpty()) {
                PhotoRecoveryDao.getInstance().deleteByPaths(missingItems);
            }
        }
    }

    public synchronized void clearAll() {
        stale = true;
        cache.clear();
        items.clear();
    }

    public synchronized void flush() {
        if (items.size() > 0) {
            PhotoRecoveryDao.getInstance().saveAll(items);
        }
        // Runs even when nothing was saved, so every flush marks the registry stale.
        clearAll();
    }

    public synchronized RecoveredPhoto getItem(String path) {
        return cache.get(path);
    }
}
