/*
 * Callable the future runs on a pool thread: marks the task invoked, lowers thread priority, runs
 * the task's work and posts its result.
 */
package app.asynctask;

import android.os.Process;

public class WorkerTask
  extends AsyncTask2.Worker
{
  public final AsyncTask2 task;
  
  public WorkerTask(AsyncTask2 task)
  {
    this.task = task;
  }
  
  @Override
  public Object call()
  {
    AsyncTask2.getTaskInvoked(task).set(true);
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    Object result = task.runInBackground(params);
    task.postResult(result);
    return result;
  }
}
