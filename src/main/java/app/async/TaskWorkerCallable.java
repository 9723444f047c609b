/*
 * Callable body of a CmsAsyncTask run on a pool thread: it flags the task as invoked, lowers the
 * thread to Android background priority, runs doInBackground with the worker's params and stores
 * the result on the owner before returning it.
 */
package app.async;

import android.os.Process;

public class TaskWorkerCallable extends CmsAsyncTask.Worker
{
    public final CmsAsyncTask owner;
    
    public TaskWorkerCallable(final CmsAsyncTask owner) {
        super(null);
        this.owner = owner;
    }
    
    public Object call() {
        CmsAsyncTask.getTaskInvoked(this.owner).set(true);
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        final Object result = this.owner.doInBackground(this.params);
        CmsAsyncTask.setResult(this.owner, result);
        return result;
    }
}
