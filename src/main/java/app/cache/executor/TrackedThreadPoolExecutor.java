/*
 * Thread pool whose afterExecute hook forwards each completed Runnable and its throwable to the
 * ExecuteListener, letting a listener observe task completion and failures.
 */
package app.cache.executor;

import com.alterel.lanmevo.core.base.ExecuteListener;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TrackedThreadPoolExecutor
  extends ThreadPoolExecutor
{
  public final ExecuteListener callback;
  
  public TrackedThreadPoolExecutor(ExecuteListener listener, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory)
  {
    super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    this.callback = listener;
  }
  
  @Override
  public void afterExecute(Runnable runnable, Throwable throwable)
  {
    // This runs on the worker thread that executed the task, right after run() returns or throws.
    this.callback.onAfterExecute(runnable, throwable);
  }
}
