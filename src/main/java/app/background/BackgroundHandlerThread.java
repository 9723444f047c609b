/*
 * Lazily starts one shared background looper thread and returns a Handler bound to its looper, so
 * callers can post work off the calling thread. Both methods lock the class, so concurrent first
 * calls still create just one thread.
 */
package app.background;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundHandlerThread extends HandlerThread {
    public static Handler handler = null;
    public static BackgroundHandlerThread instance = null;

    public BackgroundHandlerThread() { super("BackgroundThread"); }

    public static synchronized void ensureStarted() {
        if (instance == null) {
            instance = new BackgroundHandlerThread();
            instance.start();
            handler = new Handler(instance.getLooper());
        }
    }

    public static Handler getHandler() {
        synchronized (BackgroundHandlerThread.class) {
            ensureStarted();
            return handler;
        }
    }
}
