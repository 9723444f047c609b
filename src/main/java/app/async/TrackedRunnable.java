/*
 * Wraps a task for CmsAsyncTask.SerialExecutor so that, whether the task returns or throws, the
 * finally block calls scheduleNext to start the next queued task.
 */
package app.async;

public class TrackedRunnable implements Runnable
{
    public final Runnable task;
    public final CmsAsyncTask.SerialExecutor owner;
    
    public TrackedRunnable(final CmsAsyncTask.SerialExecutor owner, final Runnable task) {
        this.owner = owner;
        this.task = task;
    }
    
    public void run() {
        try {
            this.task.run();
        }
        finally {
            this.owner.scheduleNext();
        }
    }
}
