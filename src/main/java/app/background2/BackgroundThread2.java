/*
 * Lazily starts one shared HandlerThread at background priority and offers static helpers that
 * post to or remove from its queue. Each helper holds the class lock and calls ensureStarted
 * first, so the thread and BaseHandler exist before use and only one thread is created.
 */
package app.background2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public class BackgroundThread2 extends HandlerThread {
    public static BackgroundThread2 instance;

    public static Handler BaseHandler;

    public BackgroundThread2() {
        super("Common-BackgroundThread", Process.THREAD_PRIORITY_BACKGROUND);
    }

    public synchronized static void ensureStarted() {
        if (instance == null) {
            instance = new BackgroundThread2();
            instance.start();
            // getLooper waits until the started thread has prepared its looper, which is why start
            // comes first.
            BaseHandler = new Handler(BackgroundThread2.instance.getLooper());
        }
    }

    public static Handler getHandler() {
        synchronized (BackgroundThread2.class) {
            ensureStarted();
            return BaseHandler;
        }
    }

    public static void removeCallbacks(Runnable runnable) {
        synchronized (BackgroundThread2.class) {
            ensureStarted();
            BaseHandler.removeCallbacks(runnable);
        }
    }

    public static void postAtFrontOfQueue(Runnable runnable) {
        synchronized (BackgroundThread2.class) {
            ensureStarted();
            // Runs ahead of messages already queued.
            BaseHandler.postAtFrontOfQueue(runnable);
        }
    }

    public static void post(Runnable runnable) {
        synchronized (BackgroundThread2.class) {
            ensureStarted();
            BaseHandler.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long postDelayed) {
        synchronized (BackgroundThread2.class) {
            ensureStarted();
            // Delay is in milliseconds.
            BaseHandler.postDelayed(runnable, postDelayed);
        }
    }
}
