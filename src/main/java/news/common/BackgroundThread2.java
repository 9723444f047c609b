/*
 * Runs queued Runnables on one background HandlerThread that is started lazily on the first post.
 * Both static methods lock the class, so only one thread and one handler are ever created.
 */
package news.common;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Background HandlerThread
 */
public class BackgroundThread2 extends HandlerThread {
    public static BackgroundThread2 instance;
    public static Handler handler;

    public BackgroundThread2() {
        super("BackgroundThread", 0);
    }

    public synchronized static void ensureStarted() {
        if (instance == null) {
            instance = new BackgroundThread2();
            instance.start();
            // getLooper blocks until the started thread has prepared its looper, so the handler is
            // always bound to the running thread.
            handler = new Handler(instance.getLooper());
        }
    }

    public synchronized static void post(final Runnable runnable) {
        ensureStarted();
        handler.post(runnable);
    }
}
