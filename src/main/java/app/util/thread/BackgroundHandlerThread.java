/*
 * Runs posted tasks one at a time, in order, on a single background-priority thread. The first
 * post starts the thread and a Handler bound to its looper, and later posts reuse both.
 */
package app.util.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public class BackgroundHandlerThread extends HandlerThread {

    public static BackgroundHandlerThread instance = null;
    public static Handler handler = null;

    public BackgroundHandlerThread() {
        super("BackgroundThread", Process.THREAD_PRIORITY_BACKGROUND);
    } // end constructor

    public synchronized static void ensureStarted() {
        if (instance == null) {
            instance = new BackgroundHandlerThread();
            instance.start();
            // getLooper waits until the started thread has prepared its looper, so the Handler
            // gets a usable looper.
            handler = new Handler(instance.getLooper());
        }
    } // end ensureStarted

    public static void post(Runnable task) {
        // Holding the same class lock as ensureStarted means handler is never read before it is
        // assigned.
        synchronized (BackgroundHandlerThread.class) {
            ensureStarted();
            handler.post(task);
        }
    } // end post
}
