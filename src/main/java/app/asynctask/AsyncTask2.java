/*
 * Runs work on a pool thread and delivers its result on the main thread through a PENDING,
 * RUNNING, FINISHED lifecycle. executeOnExecutor calls onPreExecute, stores the params in the
 * worker and submits the future; the worker runs runInBackground and posts the result to the
 * main-looper handler, which calls finish. When the worker never ran, the future's done posts
 * instead, and mTaskInvoked keeps the two paths from both posting.
 */
package app.asynctask;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncTask2<Params, Progress, Result>
{
  public static final ThreadFactory sThreadFactory = new AsyncTaskThreadFactory();
  /**
   * Work queue, capped at 10, used by the serial pool; each of the other pools has its own queue
   * of the same size.
   */
  public static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue(10);
  /**
   * When 128 threads are busy and the queue is full, the task is refused and executeOnExecutor
   * cancels it, so it finishes through onCancelled.
   */
  public static final Executor serialExecutor = new ThreadPoolExecutor(3, 128, 1, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory, new ThreadPoolExecutor.AbortPolicy());
  /**
   * With no handler given, ThreadPoolExecutor aborts, so a refusal throws
   * RejectedExecutionException and executeOnExecutor cancels the task.
   */
  public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(3, 128, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10), sThreadFactory);
  public static final Executor parallelExecutor = new ThreadPoolExecutor(3, 128, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10), sThreadFactory);
  /**
   * DiscardPolicy drops a refused task without throwing, so it never runs, no result is posted and
   * its status stays RUNNING.
   */
  public static final Executor DISCARD_EXECUTOR = new ThreadPoolExecutor(3, 128, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10), sThreadFactory, new ThreadPoolExecutor.DiscardPolicy());
  /**
   * Bound to the main looper, so finish and onProgressUpdate run there; what 1 carries a result, 2
   * progress.
   */
  public static final InternalHandler sHandler = new InternalHandler(Looper.getMainLooper());
  /**
   * execute submits here; being volatile, a reassignment is seen by later calls on other threads.
   */
  public static volatile Executor sDefaultExecutor = serialExecutor;
  
  public volatile Status status = Status.PENDING;
  
  /**
   * Set by the worker before runInBackground, which lets postResultIfNotCancelled skip posting
   * when the worker will post itself.
   */
  public final AtomicBoolean mTaskInvoked = new AtomicBoolean();
  
  public final Worker<Params, Result> worker = new WorkerTask(this);
  
  public final FutureTask<Result> future = new TaskFuture(this, worker);
  
  public static AtomicBoolean getTaskInvoked(AsyncTask2 task)
  {
    return task.mTaskInvoked;
  }
  
  public static void callFinish(AsyncTask2 task, Object result)
  {
    task.finish(result);
  }
  
  public static void sendResult(AsyncTask2 task, Object result)
  {
    task.postResultIfNotCancelled(result);
  }
  
  // Only posts when the worker never ran; otherwise the worker has already posted the result.
  public final void postResultIfNotCancelled(Result result)
  {
    if (!mTaskInvoked.get())
      postResult(result);
  }
  
  /**
   * Wraps the result as a one-element data array; the handler reads mData[0]. Returns the result
   * so the worker can also return it.
   */
  public Result postResult(Result result)
  {
    sHandler.obtainMessage(1, new TaskResult(this, result)).sendToTarget();
    return result;
  }
  
  /**
   * Cancellation lives in the future, so a cancel made mid-run still sends finish down the
   * cancelled path.
   */
  public final boolean isCancelled() {
    return future.isCancelled();
  }
  
  private static class TaskResult<Data>
  {
    public final AsyncTask2 mTask;
    public final Data[] mData;
    
    public TaskResult(AsyncTask2 task, Data... data)
    {
      mTask = task;
      mData = data;
    }
  }
  
  public final AsyncTask2<Params, Progress, Result> execute(Params... params)
  {
      executeOnExecutor(sDefaultExecutor, params);
      return this;
    }
  
  public final AsyncTask2<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params)
  {
    // Only a PENDING task may start: RUNNING and FINISHED each throw, so an instance runs once.
    if (status != Status.PENDING) {
      Status localStatus = status;
      switch (localStatus) {
        case RUNNING: 
          if (localStatus == Status.RUNNING) {
            throw new IllegalStateException("Cannot execute task: the task is already running.");
          }
        case FINISHED: 
          if (localStatus == Status.FINISHED) {
            throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
          }
          break;
        default:
          break;
      }
    }
    // Set before onPreExecute, so calling execute again from inside it throws.
    status = Status.RUNNING;
    
    onPreExecute();
    
    worker.params = params;
    try {
      // A refused future is cancelled; its done then posts null since the worker never ran, ending
      // in onCancelledResult.
      exec.execute(future);
    }
    catch (RejectedExecutionException refused) { future.cancel(false); }
    return this;
  }
  
  /**
   * Runs on the main thread from the handler; status becomes FINISHED only after the callback
   * returns.
   */
  public final void finish(Result result)
  {
    if (isCancelled()) {
      onCancelledResult(result);
    } else {
      onPostExecute(result);
    }
    status = Status.FINISHED;
  }
  
  public enum Status
  {
    PENDING,
    
    RUNNING,
    
    FINISHED;
    
    
    private Status() {}
  }
  
  public void onCancelledResult(Result result) {
    onCancelled();
  }
  
  public void onProgressUpdate(Progress... progresses)
  {
    
  }
  
  public void onPostExecute(Result result)
  {
  }
  
  public void onPreExecute()
  {
  }
  
  public abstract Result runInBackground(Params... params);
  
  public void onCancelled()
  {
  }
  
  private static class InternalHandler
    extends Handler
  {
    public InternalHandler(Looper looper)
    {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      AsyncTask2.TaskResult taskResult = (AsyncTask2.TaskResult)msg.obj;
      switch (msg.what) {
        case 1: 
          callFinish(taskResult.mTask, taskResult.mData[0]);
          break;
        case 2: 
          taskResult.mTask.onProgressUpdate(taskResult.mData);
          break;
        }
    }
  }
  
  abstract static class Worker<Params, Result>
    implements Callable<Result>
  {
    public Params[] params;
  }
}
