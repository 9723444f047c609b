/*
 * Keeps one store's photos in four sorted views: size ascending, size descending, and two maps of
 * date-group buckets. The date buckets are kept oldest-first in one map and newest-first in the
 * other. Each incoming photo becomes four independent insert tasks on the shared executor. Every
 * insert copies its view into a private buffer, binary-searches the slot, adds the photo and
 * writes the result back. collectItems flattens one view into the reusable resultList for display.
 * Each buffer doubles as the outer lock of its view, and its published list or map is the inner
 * lock.
 */
package app.recovery.scan;

import android.content.Context;

import androidx.annotation.NonNull;

import app.screen.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class PhotoCategoryStore {
    /**
     * Set by PhotoScanManager.getOrCreateStore to the key the store is kept under.
     */
    public int storeType;
    /**
     * Each buffer is scratch space for one view and also that view's outer lock. removePhoto holds
     * the same lock, so a removal cannot fall between an insert's copy and its write-back, which
     * would put the removed photo back.
     */
    public final List<PhotoFile> sizeAscBuffer = new ArrayList();
    public final List<PhotoFile> sizeDescBuffer = new ArrayList();
    public final List<PhotoFile> dateAscBuffer = new ArrayList();
    public final List<PhotoFile> dateDescBuffer = new ArrayList();
    /**
     * Published size views, read by fillResultList and getCount under each list's own lock.
     */
    public final List<PhotoFile> sizeSortedAsc = new ArrayList();
    public final List<PhotoFile> sizeSortedDesc = new ArrayList();
    /**
     * Date views mapping a group key to its bucket; each map object is also the lock for its
     * buckets.
     */
    public final Map<Integer, CategoryBucket> dateBucketsAsc = new HashMap();
    public final Map<Integer, CategoryBucket> dateBucketsDesc = new HashMap();
    /**
     * One spacer shared by both size views, so its fields are reset on every fill.
     */
    public SpacerItem headerItem = new SpacerItem();
    /**
     * Reused output list: collectItems clears it, so a caller that keeps the returned list sees it
     * change on the next call.
     */
    public List<ListItem> resultList = new ArrayList();
    /**
     * Scratch list for the sorted keys of one date map, rebuilt on each fill.
     */
    public final List<Integer> groupKeys = new ArrayList();
    public ExecutorService executor;

    public PhotoCategoryStore(ExecutorService executorService) {
        this.executor = executorService;
    }

    /**
     * Static bridges so the insert tasks can reach the private-scope instance methods.
     */
    public static void runInsertByDateAsc(PhotoCategoryStore photoCategoryStore, PhotoFile photoFile) {
        photoCategoryStore.insertByDateAsc(photoFile);
    }

    public static void runInsertByDateDesc(PhotoCategoryStore photoCategoryStore, PhotoFile photoFile) {
        photoCategoryStore.insertByDateDesc(photoFile);
    }

    public static void runInsertBySizeAsc(PhotoCategoryStore photoCategoryStore, PhotoFile photoFile) {
        photoCategoryStore.insertBySizeAsc(photoFile);
    }

    public static void runInsertBySizeDesc(PhotoCategoryStore photoCategoryStore, PhotoFile photoFile) {
        photoCategoryStore.insertBySizeDesc(photoFile);
    }

    /**
     * Queues four tasks, one per view, which may run in parallel and in any order. While they run,
     * the views can briefly disagree on which photos they contain. Once the executor has shut
     * down, the photo is dropped silently.
     */
    public synchronized void dispatchToSorters(PhotoFile photoFile) {
        if (this.executor.isShutdown()) {
            return;
        }
        this.executor.execute(new InsertByDateTask(this, photoFile));
        this.executor.execute(new InsertByDateDescTask(this, photoFile));
        this.executor.execute(new InsertBySizeTask(this, photoFile));
        this.executor.execute(new InsertBySizeDescTask(this, photoFile));
    }

    /**
     * Takes locks in the same order as the inserts, buffer first and then the list or map, so
     * removal and insertion cannot deadlock. Buckets left empty stay in the map, and
     * fillResultList skips them.
     */
    public void removePhoto(PhotoFile photoFile) {
        synchronized (this.sizeAscBuffer) {
            synchronized (this.sizeSortedAsc) {
                this.sizeSortedAsc.remove(photoFile);
            }
        }
        synchronized (this.sizeDescBuffer) {
            synchronized (this.sizeSortedDesc) {
                this.sizeSortedDesc.remove(photoFile);
            }
        }
        synchronized (this.dateAscBuffer) {
            synchronized (this.dateBucketsAsc) {
                removeFromBuckets(this.dateBucketsAsc, photoFile);
            }
        }
        synchronized (this.dateDescBuffer) {
            synchronized (this.dateBucketsDesc) {
                removeFromBuckets(this.dateBucketsDesc, photoFile);
            }
        }
    }

    /**
     * Checks every bucket because the group key depends on the time of insertion, and recomputing
     * it now could name a different bucket.
     */
    public final void removeFromBuckets(Map<Integer, CategoryBucket> buckets, PhotoFile photoFile) {
        for (Map.Entry<Integer, CategoryBucket> entry : buckets.entrySet()) {
            CategoryBucket bucket = entry.getValue();
            if (bucket != null) {
                bucket.remove(photoFile);
            }
        }
    }

    /**
     * Returns resultList itself rather than a copy, after refilling it for the given sortType.
     */
    @NonNull
    public List<ListItem> collectItems(Context context, int sortType, boolean expandAll) {
        this.resultList.clear();
        fillResultList(context, sortType, expandAll);
        return this.resultList;
    }

    /**
     * Files with no File object or an early timestamp are skipped. Otherwise the photo goes into
     * the ascending bucket whose key matches its age at this moment.
     */
    public final void insertByDateAsc(PhotoFile photoFile) {
        File file = photoFile.getFile();
        if (file == null) {
            return;
        }
        // ignore files last modified before 2012-01-01 (UTC+8)
        if (file.lastModified() - 1325347200000L < 0) {
            return;
        }
        // group key: 2000 + whole years of age, else 1003 / 1002 / 1001 by age
        long age = System.currentTimeMillis() - file.lastModified();
        // Worked example: an age of 2.5 × 31449600000 ms gives (int) 2 + 2000 = 2002. An age
        // between 15724800000 and 31449600000 gives 1003. An age of 2620800000 or less, including
        // a future timestamp with a negative age, gives 1001. An age of exactly 31449600000 gives
        // 1003, because the tests are strict.
        if (age > 31449600000L) {
            insertIntoBucketAsc(((int) (age / 31449600000L)) + 2000, photoFile);
        } else if (age > 15724800000L) {
            insertIntoBucketAsc(1003, photoFile);
        } else if (age > 2620800000L) {
            insertIntoBucketAsc(1002, photoFile);
        } else {
            insertIntoBucketAsc(1001, photoFile);
        }
    }

    /**
     * Uses the same skip rules and keys as insertByDateAsc, so a photo lands under the same key in
     * both maps; only the order inside the bucket differs.
     */
    public final void insertByDateDesc(PhotoFile photoFile) {
        File file = photoFile.getFile();
        if (file == null) {
            return;
        }
        if (file.lastModified() - 1325347200000L < 0) {
            return;
        }
        long age = System.currentTimeMillis() - file.lastModified();
        if (age > 31449600000L) {
            insertIntoBucketDesc(((int) (age / 31449600000L)) + 2000, photoFile);
        } else if (age > 15724800000L) {
            insertIntoBucketDesc(1003, photoFile);
        } else if (age > 2620800000L) {
            insertIntoBucketDesc(1002, photoFile);
        } else {
            insertIntoBucketDesc(1001, photoFile);
        }
    }

    /**
     * The map lock is held only while copying the bucket out and writing it back. That way
     * fillResultList, which takes only the map lock, waits just for those copies. The buffer lock
     * keeps other inserts into this view out for the whole step.
     */
    public final void insertIntoBucketAsc(int key, PhotoFile photoFile) {
        synchronized (this.dateAscBuffer) {
            this.dateAscBuffer.clear();
            synchronized (this.dateBucketsAsc) {
                CategoryBucket bucket = this.dateBucketsAsc.get(Integer.valueOf(key));
                if (bucket == null) {
                    bucket = new CategoryBucket(key);
                    this.dateBucketsAsc.put(Integer.valueOf(key), bucket);
                }
                this.dateAscBuffer.addAll(bucket.getPhotos());
            }
            // binary search for the insertion index, oldest first
            int high = this.dateAscBuffer.size() - 1;
            // Trace with buffer times [10, 20, 30] and new time 25. The mid is 1 (20); 25 > 20, so
            // index and low become 2. The mid is 2 (30); 25 < 30, so high becomes 1. The loop ends
            // with index 2, giving [10, 20, 25, 30]. An equal time stops at that element and
            // inserts before it. An empty bucket inserts at 0.
            int low = 0;
            int index = 0;
            while (low <= high) {
                long lastModified = photoFile.getFile().lastModified();
                index = (high + low) / 2;
                long otherLastModified = this.dateAscBuffer.get(index).getFile().lastModified();
                if (lastModified == otherLastModified) {
                    break;
                } else if (lastModified > otherLastModified) {
                    index++;
                    low = index;
                } else {
                    high = index - 1;
                }
            }
            this.dateAscBuffer.add(index, photoFile);
            synchronized (this.dateBucketsAsc) {
                CategoryBucket bucket2 = this.dateBucketsAsc.get(Integer.valueOf(key));
                bucket2.photos.clear();
                bucket2.photos.addAll(this.dateAscBuffer);
            }
        }
    }

    /**
     * Mirror of insertIntoBucketAsc with the comparison reversed, so newer files come first.
     */
    public final void insertIntoBucketDesc(int key, PhotoFile photoFile) {
        synchronized (this.dateDescBuffer) {
            this.dateDescBuffer.clear();
            synchronized (this.dateBucketsDesc) {
                CategoryBucket bucket = this.dateBucketsDesc.get(Integer.valueOf(key));
                if (bucket == null) {
                    bucket = new CategoryBucket(key);
                    this.dateBucketsDesc.put(Integer.valueOf(key), bucket);
                }
                this.dateDescBuffer.addAll(bucket.getPhotos());
            }
            // binary search for the insertion index, newest first
            int high = this.dateDescBuffer.size() - 1;
            // Trace with [30, 20, 10] and new time 25. The mid is 1 (20); 25 > 20, so high becomes
            // 0. The mid is 0 (30); 25 < 30, so index and low become 1. The loop ends with index
            // 1, giving [30, 25, 20, 10].
            int low = 0;
            int index = 0;
            while (low <= high) {
                long lastModified = photoFile.getFile().lastModified();
                index = (high + low) / 2;
                long otherLastModified = this.dateDescBuffer.get(index).getFile().lastModified();
                if (lastModified == otherLastModified) {
                    break;
                } else if (lastModified < otherLastModified) {
                    index++;
                    low = index;
                } else {
                    high = index - 1;
                }
            }
            this.dateDescBuffer.add(index, photoFile);
            synchronized (this.dateBucketsDesc) {
                CategoryBucket bucket2 = this.dateBucketsDesc.get(Integer.valueOf(key));
                bucket2.photos.clear();
                bucket2.photos.addAll(this.dateDescBuffer);
            }
        }
    }

    /**
     * Uses the same copy, search and write-back scheme as the date buckets, over one list ordered
     * by File.length().
     */
    public final void insertBySizeAsc(PhotoFile photoFile) {
        synchronized (this.sizeAscBuffer) {
            this.sizeAscBuffer.clear();
            synchronized (this.sizeSortedAsc) {
                this.sizeAscBuffer.addAll(this.sizeSortedAsc);
            }
            // binary search for the insertion index, smallest first
            int high = this.sizeAscBuffer.size() - 1;
            // Trace with lengths [100, 300] and a 200-byte file. The mid is 0; 200 > 100, so index
            // and low become 1. The mid is 1; 200 < 300, so high becomes 0. The file goes in at
            // index 1.
            int low = 0;
            int index = 0;
            while (low <= high) {
                long length = photoFile.getFile().length();
                index = (high + low) / 2;
                long otherLength = this.sizeAscBuffer.get(index).getFile().length();
                if (length == otherLength) {
                    break;
                } else if (length > otherLength) {
                    index++;
                    low = index;
                } else {
                    high = index - 1;
                }
            }
            this.sizeAscBuffer.add(index, photoFile);
            synchronized (this.sizeSortedAsc) {
                this.sizeSortedAsc.clear();
                this.sizeSortedAsc.addAll(this.sizeAscBuffer);
            }
        }
    }

    /**
     * Largest file first, with the same locking as insertBySizeAsc.
     */
    public final void insertBySizeDesc(PhotoFile photoFile) {
        synchronized (this.sizeDescBuffer) {
            this.sizeDescBuffer.clear();
            synchronized (this.sizeSortedDesc) {
                this.sizeDescBuffer.addAll(this.sizeSortedDesc);
            }
            // binary search for the insertion index, largest first
            int high = this.sizeDescBuffer.size() - 1;
            // Trace with lengths [300, 100] and a 200-byte file. The mid is 0; 200 < 300, so index
            // and low become 1. The mid is 1; 200 > 100, so high becomes 0. The file goes in at
            // index 1.
            int low = 0;
            int index = 0;
            while (low <= high) {
                long length = photoFile.getFile().length();
                index = (high + low) / 2;
                long otherLength = this.sizeDescBuffer.get(index).getFile().length();
                if (length == otherLength) {
                    break;
                } else if (length < otherLength) {
                    index++;
                    low = index;
                } else {
                    high = index - 1;
                }
            }
            this.sizeDescBuffer.add(index, photoFile);
            synchronized (this.sizeSortedDesc) {
                this.sizeSortedDesc.clear();
                this.sizeSortedDesc.addAll(this.sizeDescBuffer);
            }
        }
    }

    /**
     * Appends to resultList, which collectItems has just cleared. sortType 1 walks the date keys
     * ascending: 1001, 1002 and 1003 come before 2001 and 2002. sortType 2 walks them descending.
     * Each non-empty bucket adds its header, then adds its photos only when the header's
     * collapsible flag is set or expandAll is true. sortType 3 and 4 add the spacer followed by
     * the whole size list, or nothing when that list is empty. Any other sortType leaves the list
     * empty.
     */
    public void fillResultList(Context context, int sortType, boolean expandAll) {
        if (sortType == 1) {
            synchronized (this.dateBucketsAsc) {
                synchronized (this.groupKeys) {
                    this.groupKeys.clear();
                    for (Integer key : this.dateBucketsAsc.keySet()) {
                        this.groupKeys.add(key);
                    }
                    Collections.sort(this.groupKeys, new AscendingIntComparator(this));
                    for (int index = 0; index < this.groupKeys.size(); index++) {
                        CategoryBucket bucket = this.dateBucketsAsc.get(this.groupKeys.get(index));
                        // Skips buckets that removePhoto has emptied, so no header appears without
                        // photos.
                        if (!(bucket == null || bucket.photos.isEmpty())) {
                            this.resultList.add(bucket.stats);
                            if (bucket.stats.collapsible || expandAll) {
                                this.resultList.addAll(bucket.photos);
                            }
                        }
                    }
                }
            }
        } else if (sortType == 2) {
            synchronized (this.dateBucketsDesc) {
                synchronized (this.groupKeys) {
                    this.groupKeys.clear();
                    for (Integer key : this.dateBucketsDesc.keySet()) {
                        this.groupKeys.add(key);
                    }
                    Collections.sort(this.groupKeys, new DescendingIntComparator(this));
                    for (int index = 0; index < this.groupKeys.size(); index++) {
                        CategoryBucket bucket2 = this.dateBucketsDesc.get(this.groupKeys.get(index));
                        if (!(bucket2 == null || bucket2.photos.isEmpty())) {
                            this.resultList.add(bucket2.stats);
                            if (bucket2.stats.collapsible || expandAll) {
                                this.resultList.addAll(bucket2.photos);
                            }
                        }
                    }
                }
            }
        } else if (sortType == 3) {
            synchronized (this.sizeSortedAsc) {
                if (!this.sizeSortedAsc.isEmpty()) {
                    // Both size branches set the shared spacer the same way: span index -1 and a
                    // 9dp height converted to pixels for this context.
                    this.headerItem.spanIndex = -1;
                    this.headerItem.heightPx = DensityUtil.dip2px(context, 9.0f);
                    this.resultList.add(this.headerItem);
                    this.resultList.addAll(this.sizeSortedAsc);
                }
            }
        } else if (sortType == 4) {
            synchronized (this.sizeSortedDesc) {
                if (!this.sizeSortedDesc.isEmpty()) {
                    this.headerItem.spanIndex = -1;
                    this.headerItem.heightPx = DensityUtil.dip2px(context, 9.0f);
                    this.resultList.add(this.headerItem);
                    this.resultList.addAll(this.sizeSortedDesc);
                }
            }
        }
    }

    /**
     * Counts the size-ascending view, which contains each photo whose ascending size insert has
     * already run.
     */
    public int getCount() {
        synchronized (this.sizeSortedAsc) {
            return this.sizeSortedAsc.size();
        }
    }

    /**
     * One date group: its photos, plus the header item shown above them, built from the group key.
     */
    public static class CategoryBucket {
        public final List<PhotoFile> photos = new ArrayList();
        public GroupHeaderItem stats = new GroupHeaderItem();

        public CategoryBucket(int key) {
            setIndex(key);
        }

        /**
         * Returns the live list rather than a copy; this class reads it under the map lock.
         */
        public List<PhotoFile> getPhotos() {
            return this.photos;
        }

        public void remove(PhotoFile photoFile) {
            this.photos.remove(photoFile);
        }

        /**
         * Gives the header the key as its group index and a title from TimeLabels.formatTimeLabel.
         */
        public void setIndex(int key) {
            this.stats.setGroupIndex(key);
            this.stats.title = TimeLabels.formatTimeLabel(key);
        }
    }
}
