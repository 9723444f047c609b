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
  
  public TaskFuture(AsyncTask2 asyncTask2, Callable paramCallable)
  {
    super(paramCallable);
    task = asyncTask2;
  }
  
  @Override
  public void done()
  {
    try
    {
      Object localObject = get();
      AsyncTask2.sendResult(task, localObject);
      return;
    }
    catch (InterruptedException localInterruptedException)
    {
      Log.w("AsyncTask", localInterruptedException);
      return;
    }
    catch (ExecutionException localExecutionException)
    {
      // A failure in the background work is rethrown on the completing thread with its original
      // cause.
      throw new RuntimeException("An error occured while executing doInBackground()", localExecutionException.getCause());
    }
    catch (CancellationException localCancellationException)
    {
      AsyncTask2.sendResult(task, null);
      return;
    }
    catch (Throwable localThrowable)
    {
      throw new RuntimeException("An error occured while executing doInBackground()", localThrowable);
    }
  }
}
