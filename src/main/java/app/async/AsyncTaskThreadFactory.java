/*
 * Creates plain threads named "CmsAsyncTask #n", where n counts up from 1 for each factory
 * instance; the AtomicInteger keeps numbers distinct when threads are requested concurrently.
 */
package app.async;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncTaskThreadFactory implements ThreadFactory
{
    public final AtomicInteger threadCount;
    
    public AsyncTaskThreadFactory() {
        this.threadCount = new AtomicInteger(1);
    }
    
    public Thread newThread(final Runnable runnable) {
        return new Thread(runnable, "CmsAsyncTask #" + this.threadCount.getAndIncrement());
    }
}
