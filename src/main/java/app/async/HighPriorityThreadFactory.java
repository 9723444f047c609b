/*
 * Creates threads named "CmsExecutors #n" (n from 1 per instance) at Java priority 7, above the
 * normal 5; ThreadPools uses it for the cached urgent pool.
 */
package app.async;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class HighPriorityThreadFactory implements ThreadFactory
{
    public final AtomicInteger threadCount;
    
    public HighPriorityThreadFactory() {
        this.threadCount = new AtomicInteger(1);
    }
    
    public Thread newThread(final Runnable runnable) {
        final Thread thread = new Thread(runnable, "CmsExecutors #" + this.threadCount.getAndIncrement());
        thread.setPriority(7);
        return thread;
    }
}
