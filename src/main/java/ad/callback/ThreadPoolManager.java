/*
 * Gives out one shared ThreadPoolWrapper, which builds a ThreadPoolExecutor on its first execute.
 * If that executor has been shut down, the next execute builds a new one. Both steps use
 * double-checked creation under a lock on the poolTag string. Worker threads come from
 * NamedThreadFactory and are numbered, non-daemon threads at normal priority.
 */
package ad.callback;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 *
 * 用于管理线程池的创建
 */
public class ThreadPoolManager {
    //线程池管理-start
    public static final String poolTag = "d";
    /**
     * Read once, when the class loads.
     */
    public static int cpuCount = Runtime.getRuntime().availableProcessors();
    //线程执行Wrapper
    public static ThreadPoolWrapper executor;

    public static String getPoolTag(){
        return poolTag;
    }

    public static ThreadPoolWrapper getExecutor() {
        if (executor == null) {
            synchronized (poolTag) {
                if (executor == null) {
                    // Core is at least 3 and max is at least 10. For example, 4 CPUs give core 4
                    // and max 10, and 12 CPUs give core 12 and max 12.
                    int core = (cpuCount >= 3 ? cpuCount : 3);
                    int max = (core >= 10 ? core : 10);
                    // The 15000 ms keep-alive only affects threads above the core size, because
                    // core time-out is turned off after each executor is created.
                    executor = new ThreadPoolWrapper(core, max, 15 * 1000);
                }
            }
        }
        return executor;
    }

    private static class NamedThreadFactory implements ThreadFactory {
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final int priority;
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory(int priority, String poolBaseName) {
            this.priority = priority;
            group = Thread.currentThread().getThreadGroup();
            // The static counter gives each factory its own number. The first executor's threads
            // are named adsdk-pool-1-thread-1, -2 and so on, and a rebuilt executor uses
            // adsdk-pool-2-thread-.
            namePrefix = poolBaseName +
                    poolNumber.getAndIncrement() +
                    "-thread-";
        }

        @Override
        public Thread newThread( @NonNull Runnable r) {
            // A stack size of 0 passes no stack-size hint, so the VM default is used.
            Thread thread = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            // A new thread inherits daemon status from the thread that creates it, so daemon is
            // turned off explicitly.
            if (thread.isDaemon())
                thread.setDaemon(false);
            thread.setPriority(priority);
            return thread;
        }
    }

    public static class ThreadPoolWrapper {
        public int corePoolSize;
        public int maxPoolSize;
        public int keepAliveMillis;
        public ThreadPoolExecutor executor;

        public ThreadPoolWrapper(int coreSize, int maxPoolSize, int keepAliveMillis) {
            this.corePoolSize = coreSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        public void execute(Runnable task) {
            // A null task is dropped without an error.
            if (task == null) {
                return;
            }
            if (executor == null || executor.isShutdown()) {
                synchronized (getPoolTag()) {
                    if (executor == null || executor.isShutdown()) {
                        executor = createExecutor();
                        executor.allowCoreThreadTimeOut(false);
                    }
                }
            }
            executor.execute(task);
        }

        public final ThreadPoolExecutor createExecutor() {
            // The work queue has no bound, so once all core threads are busy, tasks wait in the
            // queue and no thread above the core size is started. AbortPolicy throws
            // RejectedExecutionException for any task the executor rejects.
            return new ThreadPoolExecutor(
                    corePoolSize, maxPoolSize, keepAliveMillis, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(
                    Thread.NORM_PRIORITY, "adsdk-pool-"), new ThreadPoolExecutor.AbortPolicy()
            );
        }
    }
    //end
}
