package com.alterel.lanmevo.core.base;

import com.alterel.util.ErrorLog;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.cache.executor.MonitoredThreadPoolExecutor;

/** The one thread that the queued residual queries run on, in order. */
public class Scheduler implements ExecuteListener, ThreadFactory {

    public ThreadPoolExecutor executor;

    public synchronized void execute(Runnable task) {
        if (executor == null || executor.isShutdown()) {
            executor = new MonitoredThreadPoolExecutor(this, 1, 1, 0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(), this);
        }
        executor.execute(task);
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "lanmevo-query");
        thread.setDaemon(true);
        return thread;
    }

    @Override
    public void onAfterExecute(Runnable task, Throwable thrown) {
        if (thrown != null) {
            ErrorLog.log(thrown);
        }
    }

    private synchronized int queued() {
        return executor == null ? 0 : executor.getQueue().size() + executor.getActiveCount();
    }

    /** Waits up to timeMs (when trigger is set) for the queued queries; returns how many remain. */
    public int schedule(long timeMs, boolean trigger) {
        long end = System.currentTimeMillis() + timeMs;
        while (trigger && queued() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        return queued();
    }

    /** Waits for the queued queries to end. */
    public void flush() {
        schedule(Long.MAX_VALUE / 2, true);
    }

    /** Drops the queries not yet begun. */
    public synchronized void reset() {
        if (executor != null) {
            executor.getQueue().clear();
        }
    }

    public synchronized void shutdown() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
