package com.alterel.lanmevo.core.base;

import android.content.Context;

import com.alterel.lanmevo.common.stats.SyncStats;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import app.cache.executor.CoreBatchQueryTask;
import app.cache.executor.CoreLoadTask;
import app.cache.executor.CoreTimedQueryTask;

/**
 * A queue of residual queries on the scheduler's thread. Each submitted request is looked up
 * locally first (refresh); the items that isDone marks as still wanting the cloud (no local
 * result, or an expired one) go to the cloud query (scan). The locally answered items are
 * reported first as one batch, the cloud's after it; the report that completes the request
 * carries the finished flag.
 */
public abstract class CloudQueryManager {

    /** A count that never drops below zero. */
    public static class Counter extends AtomicInteger {
        public int decrementAndGetIfPositive() {
            while (true) {
                int v = get();
                if (v <= 0) {
                    return v;
                }
                if (compareAndSet(v, v - 1)) {
                    return v - 1;
                }
            }
        }
    }

    public final Context context;
    public Scheduler scheduler;
    public final Counter pendingCounter = new Counter();
    public final Counter queryPendingCounter = new Counter();
    public final AtomicInteger queryTimeCounter = new AtomicInteger();
    public final AtomicInteger failCount = new AtomicInteger();
    public final AtomicInteger failWithNetworkCount = new AtomicInteger();
    public volatile boolean cancelNotified;
    public volatile long lastBatchTime;
    public volatile int dropBelow;
    public volatile int lastRequest;
    public SyncStats stats = new SyncStats();

    public CloudQueryManager(Context context) {
        this.context = context;
    }

    public abstract boolean scan(Collection items, Object callback);

    public abstract boolean refresh(Collection items, Object callback);

    public abstract boolean isDone(Object item, Object callback);

    public abstract void process(Collection items, Object callback, boolean finished, int reqId, int limit, int total);

    public abstract boolean isCancelled(Object callback);

    public void attach(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public boolean submit(Collection items, Object callback, boolean useCache, boolean immediate, int reqId) {
        return submit(items, callback, useCache, immediate, false, reqId);
    }

    public boolean submit(Collection items, Object callback, boolean useCache, boolean immediate, boolean followUp,
            int reqId) {
        if (scheduler == null || items == null || items.isEmpty()) {
            return false;
        }
        lastRequest = Math.max(lastRequest, reqId);
        pendingCounter.incrementAndGet();
        scheduler.execute(new CoreLoadTask(this, items, callback, useCache, immediate, followUp, reqId));
        return true;
    }

    public static void load(CloudQueryManager owner, Collection items, Object callback, boolean useCache,
            boolean immediate, boolean followUp, int reqId) {
        owner.runLoad(items, callback, reqId);
    }

    private void runLoad(Collection items, Object callback, int reqId) {
        if (reqId < dropBelow || isCancelled(callback)) {
            synchronized (this) {
                stats.skipped += items.size();
            }
            return;
        }
        refresh(items, callback);
        ArrayList local = new ArrayList();
        ArrayList cloud = new ArrayList();
        for (Object item : items) {
            (isDone(item, callback) ? cloud : local).add(item);
        }
        synchronized (this) {
            stats.pending++;
            stats.total += items.size();
            stats.hits += local.size();
        }
        AtomicInteger counter = new AtomicInteger();
        if (!local.isEmpty()) {
            pendingCounter.incrementAndGet();
            new CoreBatchQueryTask(this, callback, counter, local, items.size(), reqId).run();
        }
        if (!cloud.isEmpty()) {
            queryPendingCounter.incrementAndGet();
            new CoreTimedQueryTask(this, cloud, callback, reqId, items.size(), counter).run();
        }
    }

    public boolean query(Collection items, Object callback) {
        boolean ok = scan(items, callback);
        if (!ok) {
            synchronized (this) {
                stats.errors += items.size();
            }
        }
        return ok;
    }

    public void notifyBatchResult(Collection items, Object callback, boolean finished, int reqId, int limit, int total) {
        process(items, callback, finished, reqId, limit, total);
    }

    public void notifyResult(Collection items, Object callback, boolean refreshed, int reqId, int limit,
            AtomicInteger counter) {
        int total = counter.addAndGet(items.size());
        process(items, callback, total >= limit, reqId, limit, total);
    }

    /** The counts since the last reset. */
    public synchronized SyncStats drain() {
        SyncStats copy = new SyncStats();
        copy.hits = stats.hits;
        copy.total = stats.total;
        copy.pending = stats.pending;
        copy.errors = stats.errors;
        copy.skipped = stats.skipped;
        return copy;
    }

    public synchronized void reset() {
        stats = new SyncStats();
    }

    /** Drops the requests submitted so far that have not begun. */
    public void clearPending() {
        dropBelow = lastRequest + 1;
    }

    public static boolean isCancelNotified(CloudQueryManager owner) {
        return owner.cancelNotified;
    }

    public static void setCancelNotified(CloudQueryManager owner, boolean notified) {
        owner.cancelNotified = notified;
    }

    public static void setLastBatchTime(CloudQueryManager owner, long time) {
        owner.lastBatchTime = time;
    }

    public static Counter getPendingCounter(CloudQueryManager owner) {
        return owner.pendingCounter;
    }

    public static Counter getQueryPendingCounter(CloudQueryManager owner) {
        return owner.queryPendingCounter;
    }

    public static AtomicInteger getQueryTimeCounter(CloudQueryManager owner) {
        return owner.queryTimeCounter;
    }

    public static Context getContext(CloudQueryManager owner) {
        return owner.context;
    }
}
