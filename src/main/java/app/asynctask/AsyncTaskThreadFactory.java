/*
 * Names each thread "AsyncTask #n", with n counting up from 1 per factory; getAndIncrement keeps
 * names distinct across threads.
 */
package app.asynctask;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncTaskThreadFactory
  implements ThreadFactory
{
  public final AtomicInteger threadCounter = new AtomicInteger(1);
  
  @Override
  public Thread newThread(Runnable runnable)
  {
    return new Thread(runnable, "AsyncTask #" + threadCounter.getAndIncrement());
  }
}
