/*
 * Lazily creates and starts a single HandlerThread at background priority, then posts runnables to
 * it through a Handler bound to its Looper. Both ensureStarted and post lock on the class, so
 * concurrent first calls create only one thread and handler.
 */
package app.background3;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public class BackgroundThread2 extends HandlerThread {
    public static BackgroundThread2 instance;
    public static Handler handler;

    public BackgroundThread2() {
        super("BackgroundThread", Process.THREAD_PRIORITY_BACKGROUND);
    }

    public static synchronized void ensureStarted() {
        if (instance == null) {
            instance = new BackgroundThread2();
            instance.start();
            // The thread must be started before getLooper, which waits until the new thread has
            // prepared its Looper.
            handler = new Handler(instance.getLooper());
        }
    }

    public static void post(Runnable runnable) {
        synchronized (BackgroundThread2.class) {
            ensureStarted();
            handler.post(runnable);
        }
    }
}
