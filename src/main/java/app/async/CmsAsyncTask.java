package app.async;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An AsyncTask whose work runs one at a time on a serial executor over the default pool; the
 * result comes back on the main thread to onPostExecute, or to onCancelled when cancelled.
 */
public abstract class CmsAsyncTask<Params, Result> {
    public static final Handler sHandler = new Handler(Looper.getMainLooper());

    public final AtomicBoolean mTaskInvoked = new AtomicBoolean();
    public final TaskWorkerCallable worker = new TaskWorkerCallable(this);
    public final AsyncTaskFuture future = new AsyncTaskFuture(this, worker);
    public Result result;

    public static AtomicBoolean getTaskInvoked(CmsAsyncTask task) {
        return task.mTaskInvoked;
    }

    public static Object setResult(CmsAsyncTask task, Object result) {
        task.result = result;
        return result;
    }

    public static void postResult(final CmsAsyncTask task, final Object result) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                task.finish(result);
            }
        });
    }

    public final void finish(Result result) {
        if (future.isCancelled()) {
            onCancelled();
        } else {
            onPostExecute(result);
        }
    }

    public abstract Result doInBackground(Object[] params);

    public void onPostExecute(Result result) {
    }

    public void onCancelled() {
    }

    public abstract static class Worker implements Callable {
        public Object[] params;

        public Worker(Object[] params) {
            this.params = params;
        }
    }

    /**
     * Runs the queued tasks one after another on the default pool.
     */
    public static class SerialExecutor implements Executor {
        public final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
        public Runnable active;

        @Override
        public synchronized void execute(Runnable r) {
            tasks.offer(new TrackedRunnable(this, r));
            if (active == null) {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext() {
            if ((active = tasks.poll()) != null) {
                ThreadPools.getDefaultExecutor().execute(active);
            }
        }
    }
}
