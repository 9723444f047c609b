/*
 * Implements CloudDatabase as a residual-file query service. Caller paths become hashed query
 * items that run through two CloudQueryManager pipelines: rootChecker handles package scans with
 * the full scan task, and dirChecker handles directory clears with the lite scan task. Each
 * pipeline calls back into this class to scan, refresh, test whether an item is done and
 * post-process results, recording per-source counts in a ResidualStore. Package results that name
 * data directories present on disk are fed into the directory pipeline, and their completion is
 * reported only after that follow-up. start() must run before queueClear, queueScan or
 * scanBlocking accept work, and queries that pass their input checks call markActive, which arms
 * two TimeoutGuards whose policies later flush statistics or reset caches.
 */
package com.alterel.lanmevo.core.residual;

import android.content.Context;
import android.text.TextUtils;

import app.lanmevo.residual.ResidualQueryCache;
import app.lanmevo.residual.ResidualScanTaskFull;
import app.lanmevo.residual.ResidualScanTaskLite;

import com.alterel.lanmevo.CloudConfig;
import com.alterel.lanmevo.CloudDatabase;
import com.alterel.lanmevo.TaskExecutor;
import com.alterel.lanmevo.core.base.CloudQueryManager;
import com.alterel.lanmevo.core.base.PathCache;
import com.alterel.lanmevo.core.base.Scheduler;
import com.alterel.lanmevo.core.base.TimeoutGuard;
import com.alterel.lanmevo.common.ConfigManager;
import com.alterel.lanmevo.common.stats.CloudStats;
import com.alterel.lanmevo.common.stats.SyncStats;
import com.alterel.lanmevo.common.digest.DigestUtil;
import com.alterel.util.ErrorLog;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

public class ResidualCloudQueryImpl
implements CloudDatabase {
    /**
     * Timeouts in milliseconds: 120000 is two minutes, 900000 fifteen minutes and 180000 three
     * minutes. The two policy classes below return the same values as literals for their minimum
     * and maximum delays.
     */
    public static final long TIMEOUT_BASE = 120000L;
    public static final long TIMEOUT_LONG = 900000L;
    public static final long TIMEOUT_SHORT = 180000L;
    public static final String TAG = "KResidualCloudQueryImpl";
    /**
     * Written under synchronized(this) in start and stop. The queue and scan entry points and
     * postTask read it without that lock and refuse work while it is false.
     */
    public boolean started = false;
    public String language = "en";
    /**
     * Scheduler shared by both pipelines once start attaches them. schedule and flush delegate to
     * it, and stop shuts it down.
     */
    public Scheduler cacheManager;
    public ResidualQueryCache cloudChecker;
    public CloudDatabase.Callback callback = null;
    /**
     * Directory pipeline, whose hooks route to scanLite, refreshDirsDefault, isDirDone and
     * processDirs.
     */
    public ClearCallbackTask dirChecker;
    /**
     * Package pipeline, whose hooks route to scanFull, refreshPkgEntries, isScanItemDone and
     * processScanItems.
     */
    public ScanCallbackTask rootChecker;
    /**
     * Loaded lazily from the callback's directory names the first time processDirs runs.
     * resetIfReady and stop empty it, so it is loaded again afterwards.
     */
    public DataDirFilter dirFilter = new DataDirFilter();
    public PathCache pathResolver = new PathCache();
    public ResidualScanTaskLite primaryCloud;
    public ResidualScanTaskFull secondaryCloud;
    /**
     * Source of request ids: incrementAndGet makes the first id 1 and gives each submission and
     * follow-up its own value.
     */
    public AtomicInteger requestSeq = new AtomicInteger();
    /**
     * Set once the matching TimeoutGuard has been armed. The flag is checked once without a lock
     * and again inside the guard's lock, so concurrent callers arm the guard only once.
     * syncLocalStores clears secondaryLoaded, and resetIfReady and stop clear primaryLoaded, so
     * the next markActive arms that guard again.
     */
    public volatile boolean secondaryLoaded = false;
    public volatile boolean primaryLoaded = false;
    /**
     * Written by each markActive and read through both policies' lastAccess, which the guards may
     * query outside the calling thread; hence volatile.
     */
    public volatile long lastAccessTime = 0L;
    public CloudConfig config;
    /**
     * primaryTask uses LongTimeoutPolicy, whose run resets caches via resetIfReady. secondaryTask
     * uses ShortTimeoutPolicy, whose run flushes statistics via syncLocalStores.
     */
    public TimeoutGuard primaryTask;
    public TimeoutGuard secondaryTask;
    public LongTimeoutPolicy longTimeoutPolicy = new LongTimeoutPolicy();
    public ShortTimeoutPolicy shortTimeoutPolicy = new ShortTimeoutPolicy();
    /**
     * primaryStore collects package-side counts: processScanItems records into it, and
     * syncLocalStores adds rootChecker and full-task statistics. secondaryStore does the same for
     * the directory side, with dirChecker and lite-task statistics.
     */
    public volatile ResidualStore primaryStore;
    public volatile ResidualStore secondaryStore;

    /**
     * Builds every collaborator eagerly. Both scan tasks start with the default language, and
     * setLanguage later pushes changes to them. Nothing is attached to the scheduler until start.
     */
    public ResidualCloudQueryImpl(Context ctx, CloudConfig config) {
        this.config = config;
        this.cacheManager = new Scheduler();
        this.cloudChecker = new ResidualQueryCache(ctx, config);
        // The TTL is read once from the global ConfigManager when the instance is built.
        this.cloudChecker.setTtlDays(ConfigManager.getInstance().getTtlDays());
        this.dirChecker = new ClearCallbackTask(ctx);
        this.rootChecker = new ScanCallbackTask(ctx);
        this.primaryCloud = new ResidualScanTaskLite(ctx, config);
        primaryCloud.init((short)9002, "YOUR_QUERY_KEY", "YOUR_RESPONSE_KEY");
        primaryCloud.setLanguage(this.language);
        this.secondaryCloud = new ResidualScanTaskFull(ctx, config);
        secondaryCloud.init((short)9002, "YOUR_QUERY_KEY", "YOUR_RESPONSE_KEY");
        secondaryCloud.setLanguage(this.language);
        // The policies are inner classes, so each guard reaches this instance's postTask, access
        // time and run action through its policy.
        this.primaryTask = new TimeoutGuard(this.longTimeoutPolicy);
        this.secondaryTask = new TimeoutGuard(this.shortTimeoutPolicy);
        this.primaryStore = new ResidualStore(config, 3);
        this.secondaryStore = new ResidualStore(config, 1);
    }

    /**
     * Wraps each path string in a PkgQueryData with an empty result, the current language and a
     * hashed query key. One digest instance is reused for the whole collection. Returns null when
     * DigestUtil cannot supply a digest; any element that is not a String makes the cast throw.
     */
    private Collection toScanItems(Collection collection) {
        MessageDigest d = DigestUtil.newDigest();
        if (null == d) {
            return null;
        }
        int n = collection.size();
        ArrayList<PkgQueryData> items = new ArrayList<PkgQueryData>(n);
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            String path = (String)it.next();
            ResidualInnerData.PkgData ph = this.toNameHash(d, path);
            PkgQueryData item = new PkgQueryData();
            item.result = new PkgQueryResult();
            item.language = this.language;
            item.innerData = ph;
            item.pkgName = path;
            items.add(item);
        }
        return items;
    }

    /**
     * Run by LongTimeoutPolicy. Only when cloudChecker.clearIfIdle reports true are the path
     * cache, data-dir filter and scheduler also reset. primaryLoaded is then dropped so that the
     * next markActive re-arms the long guard. The boolean goes back to the TimeoutGuard.
     */
    private boolean resetIfReady() {
        boolean r = this.cloudChecker.clearIfIdle();
        if (r) {
            this.pathResolver.clear();
            this.dirFilter.clear();
            this.cacheManager.reset();
            this.primaryLoaded = false;
        }
        return r;
    }

    /**
     * Run by ShortTimeoutPolicy and by stop. First it clears secondaryLoaded under the short
     * guard's lock so the guard is re-armed on next use. Then, for each pipeline, it drains
     * pending stats and moves them into the store, pairing rootChecker with the full task and
     * primaryStore, and dirChecker with the lite task and secondaryStore. Each store is locked
     * while it is updated. Always returns true.
     */
    private boolean syncLocalStores() {
        Object object = this.secondaryTask;
        synchronized (object) {
            if (this.secondaryLoaded) {
                this.secondaryLoaded = false;
            }
        }
        object = this.primaryStore;
        synchronized (object) {
            SyncStats syncStats = this.rootChecker.drain();
            // When nothing is pending the store is left untouched, so an idle pipeline causes no
            // flush and its scan-task stats are kept.
            if (syncStats.pending > 0) {
                this.primaryStore.add(this.secondaryCloud.getStats());
                this.secondaryCloud.clear();
                this.primaryStore.add(syncStats);
                this.rootChecker.reset();
                this.primaryStore.flush();
            }
        }
        object = this.secondaryStore;
        synchronized (object) {
            SyncStats syncStats = this.dirChecker.drain();
            if (syncStats.pending > 0) {
                this.secondaryStore.add(this.primaryCloud.getStats());
                this.primaryCloud.clear();
                this.secondaryStore.add(syncStats);
                this.dirChecker.reset();
                this.secondaryStore.flush();
            }
        }
        return true;
    }

    private int nextRequestId() {
        return this.requestSeq.incrementAndGet();
    }

    /**
     * Entry hook for queries. The access time is stamped first, so the guards' lastAccess already
     * reports this call when a guard is armed; then whichever guard is not yet armed is armed.
     */
    private void markActive() {
        this.setLastAccessTime(System.currentTimeMillis());
        this.ensurePrimaryLoaded();
        this.ensureSecondaryLoaded();
    }

    /**
     * Double-checked arming: the volatile read skips the lock on the common path, and the second
     * check inside the lock stops two threads from both arming.
     */
    private void ensurePrimaryLoaded() {
        if (this.primaryLoaded) {
            return;
        }
        TimeoutGuard object = this.primaryTask;
        synchronized (object) {
            if (!this.primaryLoaded) {
                this.primaryTask.arm();
                this.primaryLoaded = true;
            }
            return;
        }
    }

    private void ensureSecondaryLoaded() {
        if (this.secondaryLoaded) {
            return;
        }
        TimeoutGuard object = this.secondaryTask;
        synchronized (object) {
            if (!this.secondaryLoaded) {
                this.secondaryTask.arm();
                this.secondaryLoaded = true;
            }
            return;
        }
    }

    /**
     * Idempotent. The first call attaches both pipelines to the shared scheduler; later calls
     * return true without attaching again.
     */
    @Override
    public boolean start() {
        ResidualCloudQueryImpl object0 = this;
        synchronized (object0) {
            if (!this.started) {
                this.dirChecker.attach(this.cacheManager);
                this.rootChecker.attach(this.cacheManager);
                this.started = true;
            }
            return true;
        }
    }

    /**
     * An empty or null language is rejected and changes nothing. Otherwise it reaches the cache
     * and both scan tasks, and items built after this call carry it.
     */
    @Override
    public boolean setLanguage(String lang) {
        if (TextUtils.isEmpty(lang)) {
            return false;
        }
        this.language = lang;
        this.cloudChecker.setLang(lang);
        this.primaryCloud.setLanguage(lang);
        this.secondaryCloud.setLanguage(lang);
        return true;
    }

    /**
     * A null callback is rejected, so only stop clears the stored callback.
     */
    @Override
    public boolean setCallback(CloudDatabase.Callback cb) {
        if (cb == null) {
            return false;
        }
        this.callback = cb;
        return true;
    }

    /**
     * Cloud figures come from the lite scan task and sync figures from dirChecker.drain. The
     * package pipeline's counters are not part of the result.
     */
    @Override
    public Stats getStats() {
        CloudDatabase.Stats out = new CloudDatabase.Stats();
        CloudStats cloudStats = this.primaryCloud.getStats();
        out.cloudHits = cloudStats.hits;
        out.cloudTotal = cloudStats.total;
        out.cloudErrors = cloudStats.errors;
        out.cloudPending = cloudStats.pending;
        out.cloudDone = cloudStats.done;
        SyncStats syncStats = this.dirChecker.drain();
        out.syncHits = syncStats.hits;
        out.syncTotal = syncStats.total;
        out.syncPending = syncStats.pending;
        out.syncErrors = syncStats.errors;
        out.syncSkipped = syncStats.skipped;
        return out;
    }

    @Override
    public String getDefaultLang() {
        return this.cloudChecker.getDefaultLang();
    }

    public long getLastAccessTime() {
        return this.lastAccessTime;
    }

    /**
     * Consults only the path cache; it neither queries the cloud nor records activity.
     */
    @Override
    public boolean isCached(String path) {
        return this.pathResolver.contains(path);
    }

    /**
     * Both scan tasks record the path, but only the lite task's answer is returned.
     */
    public boolean markPathScanned(String path, int pathType) {
        this.secondaryCloud.markPathScanned(path, pathType);
        return this.primaryCloud.markPathScanned(path, pathType);
    }

    /**
     * Directory counterpart of toScanItems, keyed by toPathHash. It returns null without a digest
     * and needs String elements.
     */
    private Collection toDirItems(Collection collection) {
        MessageDigest d = DigestUtil.newDigest();
        if (null == d) {
            return null;
        }
        int n = collection.size();
        ArrayList<DirQueryData> items = new ArrayList<DirQueryData>(n);
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            String path = (String)it.next();
            ResidualInnerData.DirData ph = this.toPathHash(d, path);
            DirQueryData item = new DirQueryData();
            item.result = new DirQueryResult();
            item.language = this.language;
            item.innerData = ph;
            item.dirName = path;
            items.add(item);
        }
        return items;
    }

    /**
     * Like toDirItems, but takes PkgQueryDirItem entries whose path was set in processScanItems.
     * Each entry is linked to its new DirQueryData through dirItem, so directory results stay
     * reachable from the package item once the directory pipeline fills them.
     */
    private Collection toPkgDirItems(Collection collection) {
        MessageDigest d = DigestUtil.newDigest();
        if (null == d) {
            return null;
        }
        int n = collection.size();
        ArrayList<DirQueryData> items = new ArrayList<DirQueryData>(n);
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            PkgQueryDirItem pi = (PkgQueryDirItem)it.next();
            ResidualInnerData.DirData ph = this.toPathHash(d, pi.path);
            DirQueryData item = new DirQueryData();
            item.result = new DirQueryResult();
            item.language = this.language;
            item.innerData = ph;
            item.dirName = pi.path;
            pi.dirItem = item;
            items.add(item);
        }
        return items;
    }

    @Override
    public CloudDatabase.LangInfo queryLangInfo(int version, String lang) {
        this.markActive();
        return this.cloudChecker.lookupLangInfo(version, lang);
    }

    /**
     * Synchronous directory lookup through cloudChecker.refreshDirs. Leading and trailing
     * separators are stripped, so "/a/b/c/" becomes "a/b/c", and an input made only of separators
     * returns null. With allLevels, each ancestor is queried as well: "a", "a/b", "a/b/c". The
     * array holds only items without error whose queryResult is 2, in input order, and is null
     * when none match.
     */
    @Override
    public DirQueryData[] queryPath(String path, boolean allLevels, boolean cacheOnly, String lang) {
        DirQueryData[] results = null;
        if (path == null || path.length() == 0) {
            return results;
        }
        while (path.startsWith(File.separator)) {
            path = path.substring(1);
        }
        while (path.endsWith(File.separator)) {
            path = path.substring(0, path.length() - 1);
        }
        if (path.length() == 0) {
            return null;
        }
        // An empty lang falls back to the instance language; the items themselves are still
        // stamped with this.language by toDirItems.
        if (TextUtils.isEmpty(lang)) {
            lang = this.language;
        }
        this.markActive();
        StringBuilder sb = new StringBuilder(path.length());
        ArrayList<String> paths;
        if (allLevels) {
            // one entry per level: "a", "a/b", "a/b/c", ...
            String[] parts = path.split("/");
            paths = new ArrayList<String>(parts.length);
            for (int i = 0; i < parts.length; i++) {
                sb.append(parts[i]);
                paths.add(sb.toString());
                // The separator is appended after adding each prefix, so the next part extends it
                // and no prefix in the list ends with a separator.
                sb.append(File.separator);
            }
        } else {
            paths = new ArrayList<String>(1);
            paths.add(path);
        }
        Collection items = this.toDirItems(paths);
        this.cloudChecker.refreshDirs(items, cacheOnly, lang);
        // The first pass counts matches so the array can be sized exactly, and the second pass
        // fills it.
        int count = 0;
        for (DirQueryData item : (Collection<DirQueryData>) items) {
            if (item.errorCode == 0 && item.result.queryResult == 2) {
                count++;
            }
        }
        if (count > 0) {
            results = new DirQueryData[count];
            int i = 0;
            for (DirQueryData item : (Collection<DirQueryData>) items) {
                if (item.errorCode == 0 && item.result.queryResult == 2) {
                    if (i >= count) {
                        return results;
                    }
                    results[i] = item;
                    i++;
                }
            }
            return results;
        }
        return results;
    }

    /**
     * Refuses work before start and on null or empty input. Otherwise it takes a fresh request id
     * and hands off to queueClearTask, which processDirs also uses with an existing id for
     * follow-up directories.
     */
    @Override
    public boolean queueClear(Collection collection, ClearCallback callback, boolean fused, boolean forceRefresh) {
        if (!this.started) {
            return false;
        }
        if (collection == null || callback == null || collection.isEmpty()) {
            return false;
        }
        int reqId = this.nextRequestId();
        return this.queueClearTask(reqId, collection, callback, fused, forceRefresh);
    }

    /**
     * The id is set on the callback before submission so that results arriving from the pipeline
     * carry it. The collection must hold path strings.
     */
    private boolean queueClearTask(int reqId, Collection collection, ClearCallback callback, boolean fused, boolean forceRefresh) {
        this.markActive();
        callback.setRequestId(reqId);
        Collection items = this.toDirItems(collection);
        return this.dirChecker.submit(items, callback, fused, forceRefresh, reqId);
    }

    /**
     * Same guards as queueClear. Here markActive runs before the id is taken, and items are built
     * from package path strings via toScanItems.
     */
    @Override
    public boolean queueScan(Collection collection, ScanCallback callback, boolean useCache, boolean immediate) {
        if (!this.started) {
            return false;
        }
        if (collection == null || callback == null || collection.isEmpty()) {
            return false;
        }
        this.markActive();
        int reqId = this.nextRequestId();
        callback.setRequestId(reqId);
        Collection items = this.toScanItems(collection);
        return this.rootChecker.submit(items, callback, useCache, immediate, reqId);
    }

    /**
     * Runs a package scan and blocks the caller until the callback sees onDone with finished true,
     * or the timeout ends. It then returns the same item objects, filled in by whatever processing
     * has happened so far. Compared with queueScan, it passes false where queueScan passes
     * useCache, and disableUpdate where queueScan passes immediate.
     */
    @Override
    public Collection scanBlocking(Collection collection, boolean disableUpdate, long timeout) {
        if (!this.started) {
            return null;
        }
        if (collection == null || collection.isEmpty()) {
            return null;
        }
        Collection items = this.toScanItems(collection);
        // Without a digest, null is returned before any activity is recorded or an id is used.
        if (items == null) {
            return null;
        }
        this.markActive();
        WaitableCallback callback = new WaitableCallback(items);
        int reqId = this.nextRequestId();
        callback.setRequestId(reqId);
        this.rootChecker.submit(items, callback, false, disableUpdate, reqId);
        // The result of await is not checked, so a timeout or an interruption still returns the
        // items, possibly only partly filled.
        callback.await(timeout);
        callback.finish();
        return items;
    }

    /**
     * Single-path form of scanBlocking. It returns null when the scan was refused, otherwise the
     * only PkgQueryData.
     */
    @Override
    public PkgQueryData scanOne(String path, boolean disableUpdate, long timeout) {
        ArrayList<String> pathList = new ArrayList<String>(1);
        pathList.add(path);
        Collection items = this.scanBlocking(pathList, disableUpdate, timeout);
        if (items == null || items.isEmpty()) {
            return null;
        }
        return (PkgQueryData)items.iterator().next();
    }

    @Override
    public int schedule(long timeMs, boolean trigger) {
        return this.cacheManager.schedule(timeMs, trigger);
    }

    @Override
    public void trimMemory() {
    }

    /**
     * Only the path cache is emptied; the query cache, the filter and the guards are left as they
     * are.
     */
    @Override
    public void clear() {
        this.pathResolver.clear();
    }

    /**
     * After flushing the scheduler, only guards that are already armed are armed again, so a flush
     * does not start timers on an unused instance.
     */
    @Override
    public void flush() {
        this.cacheManager.flush();
        if (this.primaryLoaded) {
            this.primaryTask.arm();
        }
        if (this.secondaryLoaded) {
            this.secondaryTask.arm();
        }
    }

    /**
     * Pending statistics are synced into the stores first, while the pipelines still hold them.
     * Then started is cleared so postTask refuses new posts, and both guards are removed from
     * TaskExecutor. syncLocalStores clears secondaryLoaded and this method clears primaryLoaded,
     * so a later start and query arm both guards again.
     */
    @Override
    public void stop() {
        ResidualCloudQueryImpl object0 = this;
        synchronized (object0) {
            if (!this.started) {
                return;
            }
            this.syncLocalStores();
            this.callback = null;
            this.started = false;
            this.cacheManager.shutdown();
            this.dirChecker.clearPending();
            this.cloudChecker.clearAll();
            this.trimMemory();
            this.pathResolver.clear();
            this.dirFilter.clear();
            TaskExecutor.getInstance().remove(this.secondaryTask);
            TaskExecutor.getInstance().remove(this.primaryTask);
            this.primaryLoaded = false;
            return;
        }
    }

    @Override
    public String getCacheVersion() {
        return this.pathResolver.getVersion();
    }

    @Override
    public String getLang() {
        return this.cloudChecker.getLang();
    }

    public void onCacheKey(String key) {
    }

    public void setLastAccessTime(long time) {
        this.lastAccessTime = time;
    }

    /**
     * Removes any pending post of the same runnable before posting, so re-arming replaces an
     * earlier delay rather than adding a second one. Returns false without posting once stopped.
     */
    private boolean postTask(Runnable task, long delay) {
        if (!this.started) {
            return false;
        }
        TaskExecutor.getInstance().remove(task);
        return TaskExecutor.getInstance().postDelayed(task, delay);
    }

    /**
     * Package items get only a query key from DigestUtil.hashName; the full field is left unset.
     */
    private ResidualInnerData.PkgData toNameHash(MessageDigest digest, String path) {
        ResidualInnerData.PkgData hash = new ResidualInnerData.PkgData();
        hash.queryKey = DigestUtil.hashName(digest, path);
        return hash;
    }

    /**
     * For a non-empty path, full hashes the whole path. queryKey equals full when the path has no
     * separator; otherwise it hashes the first one or two segments separately and keeps any deeper
     * remainder as plain text. "a/b/c/d" gives hash("a")+"+"+hash("b")+"+c/d"; "a/b" and "a/b/"
     * both give hash("a")+"+"+hash("b"); "a/" gives hash("a"). An empty path or a null digest
     * returns an object with neither field set.
     */
    private ResidualInnerData.DirData toPathHash(MessageDigest digest, String path) {
        ResidualInnerData.DirData hash = new ResidualInnerData.DirData();
        if (TextUtils.isEmpty(path) || digest == null) {
            return hash;
        }
        hash.full = DigestUtil.hash(digest, path);
        int last = path.length() - 1;
        char pathSep = File.separatorChar;
        int idx = path.indexOf(pathSep);
        if (-1 == idx) {
            hash.queryKey = hash.full;
            return hash;
        }
        // combined form: hash(first segment)+hash(second segment)+remaining path as plain text
        StringBuilder sb = new StringBuilder();
        String segOne = path.substring(0, idx);
        String segTwo;
        String rest = null;
        // A separator at the last index, as in "a/", leaves no second segment.
        if (idx != last) {
            pathSep = File.separatorChar;
            ++idx;
            int idx2 = path.indexOf(pathSep, idx);
            if (-1 == idx2) {
                segTwo = path.substring(idx);
            } else {
                segTwo = path.substring(idx, idx2);
                // When the second segment's separator is the final character, no remainder is
                // added, so a trailing separator does not change the key.
                if (idx2 != last) {
                    rest = path.substring(idx2 + 1);
                }
            }
        } else {
            segTwo = null;
        }
        if (segOne != null) {
            String one = DigestUtil.hash(digest, segOne);
            sb.append(one);
        }
        if (segTwo != null) {
            String two = DigestUtil.hash(digest, segTwo);
            sb.append('+').append(two);
        }
        if (rest != null) {
            sb.append('+').append(rest);
        }
        hash.queryKey = sb.toString();
        return hash;
    }

    /**
     * Directory-pipeline scans go to the lite task.
     */
    private boolean scanLite(Collection collection, ClearCallback callback) {
        return this.primaryCloud.scan(collection, callback);
    }

    /**
     * Package-pipeline scans go to the full task.
     */
    private boolean scanFull(Collection collection, ScanCallback callback) {
        return this.secondaryCloud.scan(collection, callback);
    }

    /**
     * The callback is not used; only the collection reaches the cache refresh.
     */
    private boolean refreshDirsDefault(Collection collection, ClearCallback cb) {
        return this.cloudChecker.refreshDirsDefault(collection);
    }

    /**
     * Tells the directory pipeline that an item needs no further work when its queryResult is 0 or
     * its result has expired. isScanItemDone applies the same rule to package items.
     */
    private boolean isDirDone(DirQueryData item, ClearCallback cb) {
        if (item.result.queryResult == 0) {
            return true;
        }
        return item.resultExpired;
    }

    /**
     * Post-processing for a finished directory batch, called through ClearCallbackTask.process,
     * whose fourth argument arrives here as reqId. Usable results are tallied by resultSource into
     * secondaryStore, and source-1 results are written to the query cache. The batch is then
     * merged with the path cache and data-dir filter. Merged directories are reported through
     * onResult and queued again under the same id, and only then is onDone sent for this batch.
     */
    private void processDirs(Collection collection, ClearCallback cb, boolean refreshed, int reqId, int arg4, int arg5) {
        LinkedList skipped = null;
        int p = 0;
        int failed = 0;
        int s = 0;
        int extraStat = 0;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            DirQueryData item = (DirQueryData)it.next();
            // Error-free source-1 results with a non-zero queryResult are gathered for
            // cloudChecker.storeDirs; the list stays null when there are none.
            if (item.errorCode == 0 && item.resultSource == 1 && item.result != null && item.result.queryResult != 0) {
                if (skipped == null) {
                    skipped = new LinkedList();
                }
                skipped.add(item);
            }
            // An item that failed but still holds an expired, non-zero result is accepted as a
            // source-3 result, so stale data is counted rather than dropped.
            if (item.errorCode != 0 && item.resultExpired && item.result != null && item.result.queryResult != 0) {
                item.errorCode = 0;
                item.resultSource = 3;
            }
            // Only accepted items with a non-zero queryResult are counted. extraStat is their
            // total, and sources 1, 2 and 3 add to s, failed and p. For example, sources 1, 1 and
            // 3 give s=2, p=1, failed=0 and extraStat=3.
            if (item.errorCode != 0 || item.result.queryResult == 0) continue;
            ++extraStat;
            switch (item.resultSource) {
                case 1: {
                    ++s;
                    continue;
                }
                case 2: {
                    ++failed;
                    continue;
                }
                case 3: {
                    ++p;
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
        // Arguments go in the order failed, p, s, total, the same order processScanItems uses.
        this.secondaryStore.record(failed, p, s, extraStat);
        this.cloudChecker.storeDirs(skipped);
        // Loads the filter from the callback given to setCallback only while no set is held.
        // Without a callback the filter stays empty and accepts nothing.
        this.dirFilter.load(this.callback);
        Collection dirs = ResidualMerger.merge(collection, this.pathResolver, this.dirFilter);
        if (cb != null) {
            if (dirs != null && !dirs.isEmpty()) {
                cb.onResult(reqId, dirs, this.nextRequestId());
                // The follow-up reuses the original reqId, while onResult is handed a freshly
                // drawn id; the batch's own onDone still follows.
                this.queueClearTask(reqId, dirs, cb, false, false);
            }
            cb.onDone(reqId, collection, refreshed);
        }
    }

    private boolean isCancelled(ClearCallback cb) {
        return cb.isCancelled();
    }

    private boolean refreshPkgEntries(Collection collection, ScanCallback callback) {
        return this.cloudChecker.refreshPkgEntries(collection);
    }

    private boolean isScanItemDone(PkgQueryData item, ScanCallback cb) {
        if (item.result.queryResult == 0) {
            return true;
        }
        return item.resultExpired;
    }

    /**
     * Post-processing for a finished package batch. Each item is normalized, then sorted into
     * withPkgs, holding items with at least one package directory present on disk, or others.
     * Counts go to primaryStore. The others are reported at once, while withPkgs items are sent
     * through the directory pipeline and reported by CallbackAdapter once that finishes. The
     * others' onDone carries the refreshed flag only when no directory follow-up is pending.
     */
    private void processScanItems(Collection collection, ScanCallback cb, boolean refreshed, int reqId, int arg4, int arg5) {
        LinkedList withPkgs = null;
        LinkedList skipped = null;
        LinkedList existingPkgs = null;
        LinkedList others = null;
        int failed = 0;
        int p = 0;
        int s = 0;
        int extraStat = 0;
        for (PkgQueryData item : (Collection<PkgQueryData>) collection) {
            // Source-1 results are collected for cloudChecker.storePkgs, as processDirs does for
            // directories.
            if (item.errorCode == 0 && item.resultSource == 1 && item.result != null && item.result.queryResult != 0) {
                if (skipped == null) {
                    skipped = new LinkedList();
                }
                skipped.add(item);
            }
            // Same stale-result rescue as in processDirs: the failure is dropped and the item
            // counts as source 3.
            if (item.errorCode != 0 && item.resultExpired && item.result != null && item.result.queryResult != 0) {
                item.errorCode = 0;
                item.resultSource = 3;
            }
            // an item that lists packages counts as a package result
            if (item.result != null && item.result.dirItems != null && !item.result.dirItems.isEmpty()) {
                // Promotion to queryResult 3 also clears the error, and items flagged
                // fromRegularPkg are recorded as source 2.
                if (item.result.queryResult != 3) {
                    item.result.queryResult = 3;
                    if (item.errorCode != 0) {
                        item.errorCode = 0;
                    }
                    if (item.fromRegularPkg && item.resultSource != 2) {
                        item.resultSource = 2;
                    }
                }
            }
            if (item.errorCode == 0 && item.result != null && item.result.dirItems != null && !item.result.dirItems.isEmpty()) {
                boolean hasExisting = false;
                for (PkgQueryDirItem pkg : (Collection<PkgQueryDirItem>) item.result.dirItems) {
                    // Each package dir is mapped to a relative path, which is stored on the entry
                    // for toPkgDirItems, and its absolute form is checked on the file system. Only
                    // entries that exist are queried further.
                    if (!TextUtils.isEmpty(pkg.dir)) {
                        String path = this.pathResolver.toRelativePath(pkg.dir);
                        if (!TextUtils.isEmpty(path)) {
                            pkg.path = path;
                            String fullPath = this.pathResolver.toAbsolutePath(path);
                            pkg.exists = new File(fullPath).exists();
                            if (pkg.exists) {
                                if (existingPkgs == null) {
                                    existingPkgs = new LinkedList();
                                }
                                existingPkgs.add(pkg);
                                hasExisting = true;
                            }
                        }
                    }
                }
                // A single existing package puts the whole item in withPkgs. Items with none, with
                // an error or without dirItems go to others.
                if (hasExisting) {
                    if (withPkgs == null) {
                        withPkgs = new LinkedList();
                    }
                    withPkgs.add(item);
                } else {
                    if (others == null) {
                        others = new LinkedList();
                    }
                    others.add(item);
                }
            } else {
                if (others == null) {
                    others = new LinkedList();
                }
                others.add(item);
            }
            // Counting runs after the promotion above, so promoted items count even if they had
            // failed.
            if (item.errorCode == 0 && item.result.queryResult != 0) {
                ++extraStat;
                switch (item.resultSource) {
                    case 1: {
                        ++s;
                        break;
                    }
                    case 2: {
                        ++failed;
                        break;
                    }
                    case 3: {
                        ++p;
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
        this.primaryStore.record(failed, p, s, extraStat);
        this.cloudChecker.storePkgs(skipped);
        // items whose packages exist on disk are reported once their data dirs are queried
        if (withPkgs != null && existingPkgs != null) {
            // The follow-up gets a new request id, while the adapter keeps the caller's reqId,
            // items and refreshed flag for its later onDone.
            int subReqId = this.nextRequestId();
            Collection dirItems = this.toPkgDirItems(existingPkgs);
            CallbackAdapter adapter = new CallbackAdapter(reqId, refreshed, cb, withPkgs);
            this.dirChecker.submit(dirItems, adapter, false, false, true, subReqId);
        }
        if (others != null && cb != null) {
            // If a directory follow-up exists, the others are reported with finished false, which
            // leaves the finished signal to the adapter.
            cb.onDone(reqId, others, refreshed && withPkgs == null);
        }
    }

    private boolean isCancelled(ScanCallback cb) {
        return cb.isCancelled();
    }

    /**
     * Filter that ResidualMerger uses in processDirs. It accepts paths under android/data/ whose
     * next segment is one of the directory names taken from the callback; the names are loaded
     * once and dropped by clear.
     */
    private class DataDirFilter
    implements ResidualMerger.Filter {
        public volatile HashSet dirs = null;

        public DataDirFilter() {
        }

        /**
         * Loads at most once between clears: later calls return while a set is held. A null or
         * empty name list leaves the set null, so the next call asks the callback again.
         */
        public void load(CloudDatabase.Callback callback) {
            synchronized (this) {
                if (this.dirs != null) {
                    return;
                }
                if (callback == null) {
                    return;
                }
                HashSet set = null;
                Collection names = callback.getDirs();
                if (names != null && !names.isEmpty()) {
                    set = new HashSet();
                    set.addAll(names);
                }
                this.dirs = set;
                return;
            }
        }

        /**
         * The prefix is matched case-insensitively, and 13 is the length of "android/data/". For
         * "Android/data/com.app/cache" the name looked up is "com.app"; for "Android/data/com.app"
         * it is the whole remainder. The looked-up name is always lowercase.
         */
        @Override
        public boolean accepts(String path) {
            int idx;
            String lcase = path.toLowerCase();
            if (!lcase.startsWith("android/data/")) {
                return false;
            }
            String name = (idx = lcase.indexOf('/', 13)) != -1 ? lcase.substring(13, idx) : lcase.substring(13);
            return this.contains(name);
        }

        /**
         * Reads the volatile field once, so a concurrent clear cannot null it between the check
         * and the lookup. Returns false for empty names or before a set is loaded.
         */
        public boolean contains(String dir) {
            if (TextUtils.isEmpty(dir)) {
                return false;
            }
            HashSet items = this.dirs;
            if (items == null) {
                return false;
            }
            return items.contains(dir);
        }

        /**
         * The reference is swapped out under the lock, and the old set is emptied after the lock
         * is released.
         */
        public void clear() {
            HashSet old = null;
            synchronized (this) {
                if (this.dirs != null) {
                    old = this.dirs;
                    this.dirs = null;
                }
            }
            if (old != null) {
                old.clear();
            }
        }
    }

    /**
     * Blocking ScanCallback for scanBlocking: an onDone with finished true wakes the waiter, and
     * other notifications are ignored.
     */
    private static class WaitableCallback
    implements ScanCallback {
        public volatile boolean done = false;
        public volatile boolean cancelled = false;
        public Collection data = null;

        public WaitableCallback(Collection data) {
            this.data = data;
        }

        @Override
        public void onDone(int op, Collection result, boolean finished) {
            if (finished) {
                this.signal();
            }
        }

        /**
         * Waiters woken by notifyAll resume only after this block releases the monitor, by which
         * point done is already true.
         */
        public void signal() {
            WaitableCallback waitableCallback = this;
            synchronized (waitableCallback) {
                super.notifyAll();
                this.done = true;
                return;
            }
        }

        @Override
        public boolean isCancelled() {
            return this.cancelled;
        }

        /**
         * Returns at once if already signalled. A positive timeout is tracked against a deadline,
         * so early wakeups only shorten the remaining wait: a 5000 ms timeout woken at 2000 ms
         * waits 3000 more. A zero timeout calls wait(0), which waits until signalled. Returns true
         * on signal or timeout, and false only when interrupted.
         */
        public boolean await(long timeout) {
            WaitableCallback waitableCallback = this;
            synchronized (waitableCallback) {
                if (this.done) {
                    return true;
                }
                try {
                    long end = System.currentTimeMillis() + timeout;
                    long left = timeout;
                    while (!this.done) {
                        super.wait(left);
                        if (timeout > 0) {
                            left = end - System.currentTimeMillis();
                            if (left <= 0) {
                                break;
                            }
                        }
                    }
                }
                catch (InterruptedException e) {
                    ErrorLog.log(e);
                    return false;
                }
                return true;
            }
        }

        public void finish() {
        }

        @Override
        public void setRequestId(int reqId) {
        }
    }

    /**
     * Policy for primaryTask: posts through postTask with delays between 120000 and 900000 ms,
     * reports the last access time, and runs resetIfReady when the guard fires.
     */
    private class LongTimeoutPolicy
    implements TimeoutGuard.Policy {
        public LongTimeoutPolicy() {
        }

        @Override
        public boolean post(Runnable task, long delay) {
            return ResidualCloudQueryImpl.this.postTask(task, delay);
        }

        @Override
        public long minDelay() {
            return 120000L;
        }

        @Override
        public long maxDelay() {
            return 900000L;
        }

        @Override
        public long lastAccess() {
            return ResidualCloudQueryImpl.this.getLastAccessTime();
        }

        @Override
        public boolean run() {
            return ResidualCloudQueryImpl.this.resetIfReady();
        }
    }

    /**
     * Policy for secondaryTask: the same posting and access time as the long policy, with delays
     * between 120000 and 180000 ms, and it runs syncLocalStores when the guard fires.
     */
    private class ShortTimeoutPolicy
    implements TimeoutGuard.Policy {
        public ShortTimeoutPolicy() {
        }

        @Override
        public boolean post(Runnable task, long delay) {
            return ResidualCloudQueryImpl.this.postTask(task, delay);
        }

        @Override
        public long minDelay() {
            return 120000L;
        }

        @Override
        public long maxDelay() {
            return 180000L;
        }

        @Override
        public long lastAccess() {
            return ResidualCloudQueryImpl.this.getLastAccessTime();
        }

        @Override
        public boolean run() {
            return ResidualCloudQueryImpl.this.syncLocalStores();
        }
    }

    /**
     * Routes the generic BaseTask hooks to the scan-side methods of the outer class, casting items
     * to PkgQueryData and callbacks to ScanCallback.
     */
    private class ScanCallbackTask
    extends CloudQueryManager {
        public ScanCallbackTask(Context ctx) {
            super(ctx);
        }

        /**
         * CloudQueryManager calls the Object overloads, and each one casts and forwards to its
         * typed overload, so a callback of another type fails with ClassCastException.
         */
        @Override
        public boolean scan(Collection collection, Object cb) {
            return this.scan(collection, (ScanCallback)cb);
        }

        public boolean scan(Collection collection, ScanCallback cb) {
            return ResidualCloudQueryImpl.this.scanFull(collection, cb);
        }

        @Override
        public boolean refresh(Collection collection, Object cb) {
            return this.refresh(collection, (ScanCallback)cb);
        }

        public boolean refresh(Collection collection, ScanCallback cb) {
            return ResidualCloudQueryImpl.this.refreshPkgEntries(collection, cb);
        }

        @Override
        public boolean isDone(Object item, Object cb) {
            return this.isDone((PkgQueryData)item, (ScanCallback)cb);
        }

        @Override
        public void process(Collection collection, Object cb, boolean refreshed, int result, int fromCache, int sourceOne) {
            this.process(collection, (ScanCallback)cb, refreshed, result, fromCache, sourceOne);
        }

        @Override
        public boolean isCancelled(Object cb) {
            return this.isCancelled((ScanCallback)cb);
        }

        public boolean isDone(PkgQueryData item, ScanCallback cb) {
            return ResidualCloudQueryImpl.this.isScanItemDone(item, cb);
        }

        public void process(Collection collection, ScanCallback cb, boolean refreshed, int result, int fromCache, int sourceOne) {
            ResidualCloudQueryImpl.this.processScanItems(collection, cb, refreshed, result, fromCache, sourceOne);
        }

        public boolean isCancelled(ScanCallback cb) {
            return ResidualCloudQueryImpl.this.isCancelled(cb);
        }
    }

    /**
     * Routes the generic BaseTask hooks to the clear-side methods of the outer class, casting
     * items to DirQueryData and callbacks to ClearCallback.
     */
    private class ClearCallbackTask
    extends CloudQueryManager {
        public ClearCallbackTask(Context ctx) {
            super(ctx);
        }

        /**
         * Besides callers' ClearCallbacks, this pipeline receives CallbackAdapter instances from
         * processScanItems, which pass the cast because CallbackAdapter implements ClearCallback.
         */
        @Override
        public boolean scan(Collection collection, Object cb) {
            return this.scan(collection, (ClearCallback)cb);
        }

        public boolean scan(Collection collection, ClearCallback cb) {
            return ResidualCloudQueryImpl.this.scanLite(collection, cb);
        }

        @Override
        public boolean refresh(Collection collection, Object cb) {
            return this.refresh(collection, (ClearCallback)cb);
        }

        public boolean refresh(Collection collection, ClearCallback cb) {
            return ResidualCloudQueryImpl.this.refreshDirsDefault(collection, cb);
        }

        @Override
        public boolean isDone(Object item, Object cb) {
            return this.isDone((DirQueryData)item, (ClearCallback)cb);
        }

        @Override
        public void process(Collection collection, Object cb, boolean refreshed, int result, int fromCache, int sourceOne) {
            this.process(collection, (ClearCallback)cb, refreshed, result, fromCache, sourceOne);
        }

        @Override
        public boolean isCancelled(Object cb) {
            return this.isCancelled((ClearCallback)cb);
        }

        public boolean isDone(DirQueryData item, ClearCallback cb) {
            return ResidualCloudQueryImpl.this.isDirDone(item, cb);
        }

        public void process(Collection collection, ClearCallback cb, boolean refreshed, int result, int fromCache, int sourceOne) {
            ResidualCloudQueryImpl.this.processDirs(collection, cb, refreshed, result, fromCache, sourceOne);
        }

        public boolean isCancelled(ClearCallback cb) {
            return ResidualCloudQueryImpl.this.isCancelled(cb);
        }
    }

    /**
     * ClearCallback that completes a package scan after its directory follow-up. It ignores
     * intermediate results, forwards a finished onDone to the original ScanCallback with the
     * original id, items and flag, and takes cancellation from that callback.
     */
    private static class CallbackAdapter
    implements ClearCallback {
        public LinkedList items = null;
        public int requestId;
        public ScanCallback callback;
        public boolean notifyFlag;

        public CallbackAdapter(int reqeustId, boolean notifyFlag, ScanCallback callback, LinkedList items) {
            this.requestId = reqeustId;
            this.callback = callback;
            this.items = items;
            this.notifyFlag = notifyFlag;
        }

        /**
         * Merged follow-up directories are ignored here, although processDirs still queues them
         * with this adapter.
         */
        @Override
        public void onResult(int reqId, Collection dirs, int nextReqId) {
        }

        /**
         * The directory collection is not forwarded. The caller receives the package items, whose
         * entries reach the directory results through dirItem.
         */
        @Override
        public void onDone(int op, Collection result, boolean finished) {
            if (finished && this.callback != null) {
                this.callback.onDone(this.requestId, this.items, this.notifyFlag);
            }
        }

        @Override
        public void setRequestId(int reqId) {
        }

        @Override
        public boolean isCancelled() {
            if (this.callback != null) {
                return this.callback.isCancelled();
            }
            return false;
        }
    }

}
