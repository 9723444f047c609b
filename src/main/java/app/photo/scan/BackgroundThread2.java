/*
 * Lazily starts one shared background-priority HandlerThread and posts tasks to its looper, so
 * posted work runs one task at a time, in order.
 */
package app.photo.scan;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundThread2 extends HandlerThread {
    public static Handler handler;
    public static volatile BackgroundThread2 instance;

    public BackgroundThread2() {
        super("BackgroundThread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
    }

    public static void ensureStarted() {
        if (instance == null) {
            synchronized (BackgroundThread2.class) {
                if (instance == null) {
                    BackgroundThread2 thread = new BackgroundThread2();
                    thread.start();
                    // handler is assigned before the volatile write to instance, so any thread
                    // that sees instance set also sees handler.
                    handler = new Handler(thread.getLooper());
                    instance = thread;
                }
            }
        }
    }

    public static void postTask(Runnable task) {
        ensureStarted();
        handler.post(task);
    }

}
