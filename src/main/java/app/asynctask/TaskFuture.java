/*
 * Completion hook for a task's future: done reads the outcome and hands it to the task, which
 * posts it only if the worker never ran. A cancellation hands over null, a failure in the task's
 * work is rethrown unchecked on the pool thread, and an interrupt is only logged.
 */
package app.asynctask;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class TaskFuture
  extends FutureTask
{
  public final AsyncTask2 task;
  
  public TaskFuture(AsyncTask2 task, Callable callable)
  {
    super(callable);
    this.task = task;
  }
  
  @Override
  public void done()
  {
    try
    {
      Object result = get();
      AsyncTask2.sendResult(task, result);
      return;
    }
    catch (InterruptedException e)
    {
      Log.w("AsyncTask", e);
      return;
    }
    catch (ExecutionException e)
    {
      // getCause unwraps the wrapper, so the task's own exception becomes the cause.
      throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
    }
    catch (CancellationException e)
    {
      AsyncTask2.sendResult(task, null);
      return;
    }
    catch (Throwable t)
    {
      throw new RuntimeException("An error occured while executing doInBackground()", t);
    }
  }
}
