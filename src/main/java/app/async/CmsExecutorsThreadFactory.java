/*
 * Creates normal-priority threads named "CmsExecutors #n", n counting from 1 per instance;
 * ThreadPools uses it for its own default pool when AsyncTask's pool can't be reached.
 */
package app.async;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class CmsExecutorsThreadFactory implements ThreadFactory
{
    public final AtomicInteger threadCount;
    
    public CmsExecutorsThreadFactory() {
        this.threadCount = new AtomicInteger(1);
    }
    
    public Thread newThread(final Runnable runnable) {
        return new Thread(runnable, "CmsExecutors #" + this.threadCount.getAndIncrement());
    }
}
