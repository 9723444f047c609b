/*
 * Holds scanned photos and two category buckets, memories (group 4006) and people (group 5015), on
 * top of PhotoCategoryStore. Each photo dispatched to the sorters is also queued to the executor
 * as an AddPhotoTask, and removal clears it from the store, both buckets and the photo list, each
 * under its own lock. fillResultList picks entries by scan mode: mode 5 gives a header and every
 * photo, modes 1 and 2 put memories before the store's entries.
 */
package app.recovery.scan;

import android.content.Context;
import android.util.Pair;

import app.photo.db.RecoveredPhoto;
import app.screen.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 照片列表加载器
 *
 * 维护照片列表、回忆分组与人物分组，并按扫描模式收集需要展示的条目
 */
public class PhotoListLoader extends PhotoCategoryStore {
    public final List<PhotoFile> photos = new ArrayList<>();
    public final MemoriesLoader memoriesLoader = new MemoriesLoader(4006); // 回忆分组
    public final PersonLoader personLoader = new PersonLoader(5015);

    public PhotoListLoader(ExecutorService executor, boolean autoLoad) {
        super(executor);
        if (autoLoad) {
            loadPhotos();
        }
    }

    @Override
    public synchronized void dispatchToSorters(PhotoFile photoFile) {
        // The photo is queued to the executor before the superclass dispatch runs on the calling
        // thread.
        runPhotoTask(photoFile);
        super.dispatchToSorters(photoFile);
    }

    /**
     * 从列表中移除指定文件
     */
    @Override
    public void removePhoto(PhotoFile photoFile) {
        super.removePhoto(photoFile);
        synchronized (memoriesLoader) {
            memoriesLoader.remove(photoFile);
        }
        synchronized (personLoader) {
            personLoader.remove(photoFile);
        }
        synchronized (photos) {
            photos.remove(photoFile);
        }
    }

    /**
     * 在线程池中异步处理照片文件
     */
    public void runPhotoTask(PhotoFile photoFile) {
        // A shut-down executor would reject execute, so the task is dropped instead.
        if (executor.isShutdown()) {
            return;
        }
        executor.execute(new AddPhotoTask(this, photoFile));
    }

    /**
     * 按扫描模式收集需要展示的条目
     */
    @Override
    public void fillResultList(Context context, int scanMode, boolean allowExpand) {
        if (scanMode == 5) {
            synchronized (photos) {
                if (!photos.isEmpty()) {
                    // The header gets spanIndex -1 and a 9 dp height, and the whole photo list
                    // follows it.
                    headerItem.spanIndex = -1;
                    headerItem.heightPx = DensityUtil.dpToPx(context, 9.0F);
                    resultList.add(headerItem);
                    resultList.addAll(photos);
                }
            }
        } else {
            if (scanMode == 1) {
                addMemories(resultList, allowExpand);
            } else if (scanMode == 2) {
                addMemories(resultList, allowExpand);
            }
            super.fillResultList(context, scanMode, allowExpand);
        }
    }

    /**
     * 在线程池中异步执行加载任务
     */
    public void loadPhotos() {
        if (executor.isShutdown()) {
            return;
        }
        executor.execute(new PollPendingTask(this));
    }

    /**
     * 收集回忆相册快照
     */
    public final void addMemories(List<ListItem> source, boolean allowExpand) {
        synchronized (memoriesLoader) {
            List<PhotoFile> records = memoriesLoader.getPhotos();
            if (records != null && !records.isEmpty()) {
                source.add(memoriesLoader.stats);
                // Memory photos follow the stats header only when it is expandable or the caller
                // allows expansion; with no records nothing is added.
                if (memoriesLoader.stats.collapsible || allowExpand) {
                    source.addAll(records);
                }
            }
        }
    }

    public static class MemoriesLoader extends CategoryBucket {
        public MemoriesLoader(int group) {
            super(group);
        }

        /**
         * record.first becomes the bucket index, and each RecoveredPhoto path gets a new uncached
         * PhotoFile appended.
         */
        public void addResults(Pair<Integer, List<RecoveredPhoto>> record) {
            setIndex(record.first);
            if (record.second != null) {
                for (RecoveredPhoto recoveredPhoto : record.second) {
                    PhotoFile photoFile = PhotoFileFactory.createPhotoFile(recoveredPhoto.path);
                    photos.add(photoFile);
                }
            }
        }
    }

    public static class PersonLoader extends CategoryBucket {
        public PersonLoader(int group) {
            super(group);
        }
    }
}
