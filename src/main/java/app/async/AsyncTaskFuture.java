/*
 * Wraps a task's Callable in a FutureTask whose done hook passes the outcome to the owning
 * CmsAsyncTask through its static postResult. A computed value is posted as is, a cancellation is
 * posted as null, and an exception thrown inside the callable resurfaces as a RuntimeException
 * carrying that cause.
 */
package app.async;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class AsyncTaskFuture extends FutureTask
{
    public final CmsAsyncTask owner;
    
    public AsyncTaskFuture(final CmsAsyncTask owner, final Callable callable) {
        super(callable);
        this.owner = owner;
    }
    
    public void done() {
        try {
            CmsAsyncTask.postResult(this.owner, this.get());
        }
        catch (InterruptedException e) {
            Log.w("CmsAsyncTask", e);
        }
        catch (ExecutionException e) {
            throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
        }
        catch (CancellationException e) {
            CmsAsyncTask.postResult(this.owner, null);
        }
    }
}
