/*
 * Groups the registry's photos into age buckets keyed by integer codes and caches the grouping in
 * static state for one minute. rebuildBuckets takes a fresh copy from CacheRegistry and checks
 * each file on disk. It puts each file by modification age into at most one "about" bucket and at
 * most one "over" bucket, then sorts every non-empty bucket. getCurrentBucket rebuilds when needed
 * and picks the bucket named by the "index" setting, falling back to the first bucket.
 */
package app.photo.scan;

import android.util.Pair;

import app.photo.db.RecoveredPhoto;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 图像分类缓存
 */
public class PhotoBucketCache {

    /**
     * Keys go in ascending order 4007 to 4014 with empty buckets left out, so the first entry is
     * always the smallest key present.
     */
    public static final LinkedHashMap<Integer, List<RecoveredPhoto>> buckets = new LinkedHashMap<>();

    /**
     * Only "index" is read here, and it must hold a String, since getCurrentBucket casts it
     * outside its try.
     */
    public static final Map<String, Object> settings = new HashMap<>();

    /**
     * Zero means never built, which isWithinCacheWindow treats as expired.
     */
    public static long lastBuildTime = 0;

    public static boolean isWithinCacheWindow(long timeStamp) {
        // With one minute the window is 60000 ms; a build at time t still counts as fresh at t +
        // 59999.
        return timeStamp != 0 && System.currentTimeMillis() - timeStamp < getCacheMinutes() * 60000;
    }

    public static long getCacheMinutes() {
        return 1L;
    }

    public static synchronized Pair<Integer, List<RecoveredPhoto>> getCurrentBucket() {
        rebuildBuckets();
        if (buckets.isEmpty())
            return null;
        int index = 0;
        String indexStr = (String) settings.get("index");
        if (indexStr != null) {
            try {
                // Unparsable text leaves index at 0, which matches no bucket key, so the fallback
                // below applies.
                index = Integer.valueOf(indexStr);
            } catch (Exception e) {
            }
        }
        List<RecoveredPhoto> photos = buckets.get(index);
        if (photos != null)
            return new Pair<>(index, photos);
        // Returns on the first entry, so the fallback is always the smallest present key.
        for (Map.Entry<Integer, List<RecoveredPhoto>> entry : buckets.entrySet()) {
            return new Pair<>(entry.getKey(), entry.getValue());
        }
        return null;
    }

    /***
     * 构建图片分类缓存项表
     */
    public static synchronized void rebuildBuckets() {
        // Skips work only when the last build is under a minute old and produced buckets, so an
        // empty result is recomputed on every call.
        if (isWithinCacheWindow(lastBuildTime) && !buckets.isEmpty()) {
            return;
        }
        buckets.clear();
        // getCache reloads from the database, so every real rebuild queries storage.
        Map<String, RecoveredPhoto> cache = CacheRegistry.getInstance().getCache();
        if (cache == null || cache.isEmpty())
            return;
        List<RecoveredPhoto> files1 = new ArrayList<>();
        List<RecoveredPhoto> files2 = new ArrayList<>();
        List<RecoveredPhoto> files3 = new ArrayList<>();
        List<RecoveredPhoto> files4 = new ArrayList<>();
        List<RecoveredPhoto> files05 = new ArrayList<>();
        List<RecoveredPhoto> files15 = new ArrayList<>();
        List<RecoveredPhoto> files25 = new ArrayList<>();
        List<RecoveredPhoto> files35 = new ArrayList<>();
        for (RecoveredPhoto file1 : cache.values()) {
            File file = new File(file1.path);
            if (!file.exists())
                continue;
            // Example: a file 1458 days old falls in the four-year "about" window (1451 to 1461
            // days) and also passes the over-four-years test.
            long delta = System.currentTimeMillis() - file.lastModified();
            if (FileAgeBuckets.isAboutFourYears(delta)) {
                files1.add(file1);
            } else if (FileAgeBuckets.isAboutThreeYears(delta)) {
                files2.add(file1);
            } else if (FileAgeBuckets.isAboutTwoYears(delta)) {
                files3.add(file1);
            } else if (FileAgeBuckets.isAboutOneYear(delta)) {
                files4.add(file1);
            }

            // A separate chain, so one file can sit in an "about" bucket and an "over" bucket at
            // once.
            if (FileAgeBuckets.isOverFourYears(delta)) {
                files05.add(file1);
            } else if (FileAgeBuckets.isOverThreeYears(delta)) {
                files15.add(file1);
            } else if (FileAgeBuckets.isOverTwoYears(delta)) {
                files25.add(file1);
            } else if (FileAgeBuckets.isOverOneYear(delta)) {
                files35.add(file1);
            }
        }

        synchronized (buckets) {
            buckets.clear();

            if (!files1.isEmpty())
                buckets.put(4007, files1);
            if (!files2.isEmpty())
                buckets.put(4008, files2);
            if (!files3.isEmpty())
                buckets.put(4009, files3);
            if (!files4.isEmpty())
                buckets.put(4010, files4);

            if (!files05.isEmpty())
                buckets.put(4011, files05);
            if (!files15.isEmpty())
                buckets.put(4012, files15);
            if (!files25.isEmpty())
                buckets.put(4013, files25);
            if (!files35.isEmpty())
                buckets.put(4014, files35);
        }

        // lastBuildTime is set only when some bucket is non-empty, which keeps the cache window
        // closed for empty results.
        if (buckets.isEmpty()) {
            return;
        }
        lastBuildTime = System.currentTimeMillis();
        for (List<RecoveredPhoto> values : buckets.values()) {
            Collections.sort(values, new ModifiedTimeComparator());
        }
    }

}
