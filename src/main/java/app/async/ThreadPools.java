/*
 * Hands out three lazily created, process-wide executors chosen by ExecutorPurpose: a default pool
 * (AsyncTask's THREAD_POOL_EXECUTOR when reflection finds it, else a bounded ThreadPoolExecutor),
 * a cached low-priority pool shared by network and disk I/O, and a cached high-priority pool for
 * urgent work. Each getter uses double-checked locking on one shared lock with volatile fields, so
 * the first caller builds a pool and later callers read it without locking.
 */
package app.async;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools
{
    public static final String TAG = "e.p.J.a.a.l";
    public static final int CPU_COUNT;
    /**
     * One more than the processor count, e.g. 4 processors give 5 core threads in the fallback
     * default pool.
     */
    public static final int CORE_POOL_SIZE;
    /**
     * One lock guards the first creation of all three executors, so creating different pools for
     * the first time is serialized.
     */
    public static final Object lock;
    /**
     * Volatile so the unlocked null check in each getter sees an executor fully published by
     * another thread.
     */
    public static volatile Executor defaultExecutor;
    public static volatile Executor ioExecutor;
    public static volatile Executor urgentExecutor;
    
    public static Executor getExecutor(final ExecutorPurpose executorPurpose) {
        final Executor executor;
        switch (executorPurpose) {
            case NORMAL:
                executor = getDefaultExecutor();
                break;
            case NETWORK:
            case DISK_IO:
                executor = getIoExecutor();
                break;
            case URGENT:
                executor = getUrgentExecutor();
                break;
            // Reached only by an ExecutorPurpose constant with no case above; it logs and falls
            // back to the default pool. A null purpose throws NullPointerException at the switch
            // instead.
            default:
                Log.w(TAG, "unexpected purpose: " + executorPurpose);
                executor = getDefaultExecutor();
                break;
        }
        return executor;
    }
    
    public static Executor getNormalExecutor() {
        return getExecutor(ExecutorPurpose.NORMAL);
    }
    
    public static Executor getDefaultExecutor() {
        // The outer check skips the lock once the pool exists; the inner check stops two racing
        // callers from both creating one. The other getters follow the same pattern.
        if (ThreadPools.defaultExecutor == null) {
            synchronized (ThreadPools.lock) {
                if (ThreadPools.defaultExecutor == null) {
                    Executor executor;
                    if ((executor = getAsyncTaskExecutor()) == null) {
                        final CmsExecutorsThreadFactory threadFactory = new CmsExecutorsThreadFactory();
                        final LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<Runnable>(128);
                        // With a bounded queue, threads beyond the core count start only once 128
                        // tasks are waiting: with 5 core threads the 134th concurrent task gets a
                        // sixth thread, and with 128 threads busy and 128 tasks queued, execute
                        // throws RejectedExecutionException under the default abort policy. Extra
                        // threads exit after 1 second idle.
                        executor = new ThreadPoolExecutor(ThreadPools.CORE_POOL_SIZE, 128, 1L, TimeUnit.SECONDS, linkedBlockingQueue, threadFactory);
                    }
                    ThreadPools.defaultExecutor = executor;
                }
            }
        }
        return ThreadPools.defaultExecutor;
    }
    
    public static Executor getIoExecutor() {
        if (ThreadPools.ioExecutor == null) {
            synchronized (ThreadPools.lock) {
                if (ThreadPools.ioExecutor == null) {
                    // A cached pool has no thread limit, reuses idle threads and drops them after
                    // 60 seconds idle.
                    ThreadPools.ioExecutor = Executors.newCachedThreadPool(new LowPriorityThreadFactory());
                }
            }
        }
        return ThreadPools.ioExecutor;
    }
    
    public static Executor getUrgentExecutor() {
        if (ThreadPools.urgentExecutor == null) {
            synchronized (ThreadPools.lock) {
                if (ThreadPools.urgentExecutor == null) {
                    ThreadPools.urgentExecutor = Executors.newCachedThreadPool(new HighPriorityThreadFactory());
                }
            }
        }
        return ThreadPools.urgentExecutor;
    }
    
    // Reuses AsyncTask's shared pool when it can be reached by reflection
    public static Executor getAsyncTaskExecutor() {
        // AsyncTask.THREAD_POOL_EXECUTOR exists only from API 11, so older releases go straight to
        // the fallback pool.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return null;
        }
        try {
            // getField sees only public fields and get(null) reads the static value; every failure
            // path returns null so the caller builds its own pool.
            final Object value = AsyncTask.class.getField("THREAD_POOL_EXECUTOR").get(null);
            if (value == null) {
                return null;
            }
            if (value instanceof Executor) {
                return (Executor)value;
            }
            return null;
        }
        catch (NoSuchFieldException e) {
            return null;
        }
        catch (IllegalAccessException e) {
            return null;
        }
    }
    
    static {
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = ThreadPools.CPU_COUNT + 1;
        lock = new Object();
    }
    
    public enum ExecutorPurpose
    {
        NORMAL, 
        URGENT, 
        NETWORK, 
        DISK_IO;
    }
}
