/*
 * Creates threads named "CmsExecutors #n" (n from 1 per instance) at Java priority 3, below the
 * normal 5; ThreadPools uses it for the network and disk I/O pool.
 */
package app.async;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LowPriorityThreadFactory implements ThreadFactory
{
    public final AtomicInteger threadCount;
    
    public LowPriorityThreadFactory() {
        this.threadCount = new AtomicInteger(1);
    }
    
    public Thread newThread(final Runnable runnable) {
        final Thread thread = new Thread(runnable, "CmsExecutors #" + this.threadCount.getAndIncrement());
        thread.setPriority(3);
        return thread;
    }
}
